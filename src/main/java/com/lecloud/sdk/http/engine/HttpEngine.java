/*
 * Runs one blocking HttpURLConnection request per doGet or doPost call. The URL is built from url
 * plus non-null urlParams, and headParams are added as request headers. Only 200 and 400 responses
 * have their bodies read, through the overridable readInStream, and the bytes are decoded as
 * UTF-8. The outcome is left in fields that callers read afterwards: statusCode ("0000" ok, "0101"
 * for 400 or any other HTTP code, "0103" for a runtime error or timeout, "0100" for any other
 * exception), httpCode and httpLogContent. Each call overwrites these fields, so one instance
 * should handle one request at a time.
 */
package com.lecloud.sdk.http.engine;

import android.net.Uri;

import com.lecloud.sdk.http.logutils.LeLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

public class HttpEngine {
  public static final String HTTPENGINE_GET = "GET";
  public static final String HTTPENGINE_POST = "POST";
  /**
   * Both timeouts are in milliseconds, so 30 seconds each.
   */
  public static final int CONNECTION_TIMEOUT = 30000;
  public static final int READ_TIMEOUT = 30000;
  private Map<String, String> headParams;
  private String url;
  private Map<String, String> urlParams;
  /**
   * Keeps its previous value when url is null, because no branch then runs.
   */
  protected String statusCode = "0000";
  protected String httpCode;
  private StringBuilder httpLogContent;
  /**
   * Prefix for every log line, used to tell requests apart.
   */
  private String httpTag = "";
  private String finalUrl;

  /**
   * Returns null on every failure path. A non-null result only comes from a 200 or 400 response
   * whose body was read.
   */
  private String doHttpRequest(String method) {
    HttpURLConnection connection = null;
    String result = null;
    InputStream inputStream = null;
    LeLog.ePrint("HttpRequest", httpTag + " doHttpRequest begin, url : " + url);

    // With a null url nothing is sent. The method returns null and leaves statusCode, httpCode and
    // finalUrl unchanged.
    if (null != url) {
      Uri.Builder uri = new Uri.Builder();
      if (urlParams != null) {
        for (String key : urlParams.keySet()) {
          // Entries with null values are dropped. For example {a:"1", b:null} builds "?a=1".
          if (urlParams.get(key) != null) {
            uri.appendQueryParameter(key, urlParams.get(key));
          }
        }
      }

      try {
        // The field gets url plus the query for both methods. The local variable below shadows it
        // and, for POST, holds only the bare url because the parameters go in the body.
        finalUrl = url + uri.build().toString();

        String finalUrl = method.equals(HTTPENGINE_GET) ? this.url + uri.build().toString() : this.url;
        connection = (HttpURLConnection) new URL(finalUrl).openConnection();
      } catch(RuntimeException e) {
        e.printStackTrace();
        LeLog.ePrint("HttpError", httpTag + " RuntimeException message: " + e.getMessage());
        statusCode = "0103";
        if (null != inputStream) {
          try {
            inputStream.close();
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        }
        if (null != connection) {
          connection.disconnect();
        }
        return result;
      } catch(SocketTimeoutException e) {
        e.printStackTrace();
        LeLog.ePrint("HttpError", httpTag + " SocketTimeoutException message: " + e.getMessage());
        statusCode = "0103";
        if (null != inputStream) {
          try {
            inputStream.close();
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        }
        if (null != connection) {
          connection.disconnect();
        }
        return result;
      } catch(Exception e) {
        statusCode = "0100";
        e.printStackTrace();
        LeLog.ePrint("HttpError", httpTag + " ErrorMessage: " + e.getMessage());
        if (null != inputStream) {
          try {
            inputStream.close();
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        }
        if (null != connection) {
          connection.disconnect();
        }
        return result;
      }

      try {
        if (method.equals(HTTPENGINE_POST)) {
          // Output has to be enabled before getOutputStream can send the POST body.
          connection.setDoOutput(true);
        }
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestMethod(method);
        // headParams are applied afterwards, and setRequestProperty replaces existing values, so a
        // Content-Type entry there overrides this default.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

        if (headParams != null) {
          for (String key : headParams.keySet()) {
            connection.setRequestProperty(key, headParams.get(key));
          }
        }
        // Rebuilt only once a connection exists. After an earlier failure, getHttpLogContent
        // returns the previous request's log, or null.
        httpLogContent = new StringBuilder();
        httpLogContent.append("Request=" + connection.getURL() + "-");
        //Connect
        connection.connect();
        LeLog.ePrint("HttpRequest", httpTag + " doHttpRequest connected, url:" + connection.getURL());

        if (method.equals(HTTPENGINE_POST) && urlParams != null) {
          DataOutputStream outs = new DataOutputStream(connection.getOutputStream());
          // substring(1) drops the leading "?". For example "?a=1&b=2" becomes the body "a=1&b=2".
          String postParam = uri.build().toString().substring(1);
          LeLog.ePrint("HttpEngine", httpTag + " postParam: " + postParam);
          outs.write(postParam.getBytes());
          outs.flush();
          outs.close();
        }

        LeLog.ePrint("HttpResult", httpTag + " getResponseCode begin---- " );
        // Blocks until the response headers arrive, subject to READ_TIMEOUT.
        int resultCode = connection.getResponseCode();
        LeLog.ePrint("HttpResult", httpTag + " ResponseCode end---- " + resultCode);
        // Only set once a response code was received, so after an earlier failure it keeps its
        // last value. Set before the body is read, so readInStream can tell a 400 body apart.
        httpCode = String.valueOf(resultCode);

        httpLogContent.append("ResponseCode=" + resultCode + "-");
        if (resultCode == HttpURLConnection.HTTP_OK || resultCode == HttpURLConnection.HTTP_BAD_REQUEST) {
          if (resultCode == HttpURLConnection.HTTP_OK) {           //    返回服务器正确数据
            inputStream = connection.getInputStream();
          } else {                                                                                                   //     返回服务器错误提示信息
            // getErrorStream can return null when the server sends no body. The read then throws,
            // the catch below swallows it, and result stays null.
            inputStream = connection.getErrorStream();
          }

          try {
            // Subclasses override readInStream to change what the result holds.
            byte[] data = readInStream(inputStream);
            if (data != null) {
              result = new String(data, "UTF-8");
            }
          } catch (Exception e) {
            // 读取失败时结果保持为 null
          }

          LeLog.ePrint("HttpResult", httpTag + " Result:-----" + result);
          httpLogContent.append("Result=" + result);
          // A 400 response returns its body as the result but still reports "0101", so callers can
          // read the server's error text.
          if (resultCode == 400) {
            statusCode = "0101";
          } else {
            statusCode = "0000";
          }
        } else {
          statusCode = "0101";
        }
      }  catch(RuntimeException e) {
        statusCode = "0103";
        e.printStackTrace();
        LeLog.ePrint("HttpError", httpTag + " RuntimeException message: " + e.getMessage());
      }  catch(SocketTimeoutException e) {                        // 读取超时
        statusCode = "0103";
        e.printStackTrace();
        LeLog.ePrint("HttpError", httpTag + " SocketTimeoutException message: " + e.getMessage());
      } catch (Exception e) {
        statusCode = "0100";
        e.printStackTrace();
        LeLog.ePrint("HttpError", httpTag + " ErrorMessage: " + e.getMessage());
      } finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (connection != null) {
          connection.disconnect();
        }
      }
    }
    return result;
  }

  public String doGet() {
    return doHttpRequest(HTTPENGINE_GET);
  }

  public String doPost() {
    return doHttpRequest(HTTPENGINE_POST);
  }

  /**
   * Null until a request with a non-null url reaches the URL-building step. For POST it still
   * includes the query string.
   */
  public String getFinalUrl() {
    return finalUrl;
  }

  public Map<String, String> getHeadParams() {
    return headParams;
  }

  /**
   * Null until the first response code is received.
   */
  public String getHttpCode() {
    return httpCode;
  }

  public StringBuilder getHttpLogContent() {
    return httpLogContent;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public String getUrl() {
    return this.url;
  }

  public Map<String, String> getUrlParams() {
    return this.urlParams;
  }

  /**
   * Reads to end of stream in 1 KB chunks. An IOException partway through discards the partial
   * bytes and returns null.
   */
  protected byte[] readInStream(InputStream inputStream) throws IOException {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[1024];

    int length = -1;
    byte[] data = null;
    try {
      while ((length = inputStream.read(buffer)) != -1) {
        outputStream.write(buffer, 0, length);
      }
      data = outputStream.toByteArray();
    } catch (IOException e) {
      data = null;
      e.printStackTrace();
    }

    try {
      outputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return data;
  }

  /**
   * The next request overwrites whatever is set here.
   */
  protected void setFinalUrl(String url) {
    this.finalUrl = url;
  }

  public void setHeadParams(Map<String, String> headParams) {
    this.headParams = headParams;
  }

  public void setHttpCode(String httpCode) {
    this.httpCode = httpCode;
  }

  public void setHttpTag(String httpTag) {
    this.httpTag = httpTag;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * For GET these become the query string. For POST they become the form body.
   */
  public void setUrlParams(Map<String, String> urlParams) {
    this.urlParams = urlParams;
  }


}
