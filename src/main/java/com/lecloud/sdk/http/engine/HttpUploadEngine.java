/*
 * Uploads files to an HTTP endpoint with a POST request over HttpURLConnection. The request is
 * either a multipart/form-data body (text fields from getUrlParams, then one part per file) or a
 * raw octet-stream body with the URL params moved into the query string. Call setFileParams,
 * setFormData and setUploadProgressListener before doUpload, which picks the path from isFormData.
 * Both paths stream each file in 1024-byte chunks, report running byte totals to the listener, and
 * return the whole response body as a UTF-8 string. On HTTP 200 statusCode becomes "0000";
 * otherwise it becomes "0100" and null is returned.
 */
package com.lecloud.sdk.http.engine;

import android.net.Uri;
import android.util.Log;

import com.lecloud.sdk.http.entity.HttpUploadFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HttpUploadEngine extends HttpEngine {

    /**
     * When true, doUpload builds a multipart body. The default false sends raw bytes.
     */
    private boolean isFormData;

    /**
     * Files are sent in list order, and the list index is what the listener receives. A null or
     * empty list sends no file data.
     */
    private ArrayList<HttpUploadFile> fileParams;

    /**
     * Optional; when null, progress callbacks are skipped.
     */
    private UploadProgressListener uploadProgressListener;

    public String doUpload() {
        if (isFormData) {
            return doUploadByFormData();
        } else {
            return doUploadByOther();
        }
    }

    public String doUploadByFormData() {
        // Running total across all files, never reset per file. For example, two 1500-byte files
        // report 1024, 1500, 2524 and 3000.
        int uploadLegth = 0;
        try {
            URL url = new URL(getUrl());

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);

            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setUseCaches(false);

            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // The boundary "*****" must match every delimiter line written below, so changing it
            // here means changing it everywhere.
            conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + "*****");

            // Caller headers are set after the defaults, so a same-named entry such as
            // Content-Type replaces the default value.
            Map<String, String> headParams = getHeadParams();
            if (headParams != null) {
                Iterator<String> iter = headParams.keySet().iterator();
                while (iter.hasNext()) {
                    String name = iter.next();
                    String value = headParams.get(name);
                    conn.setRequestProperty(name, value);
                }
            }

            // Request properties must be set before connect; setting them afterwards throws
            // IllegalStateException.
            conn.connect();

            StringBuilder stringBuilder = new StringBuilder();

            // Each URL param becomes a text part: a delimiter line, a Content-Disposition header,
            // a blank line, the value, then CRLF.
            Map<String, String> urlParams = getUrlParams();
            if (urlParams != null) {
                Iterator<String> iter = urlParams.keySet().iterator();
                while (iter.hasNext()) {
                    String name = iter.next();
                    stringBuilder.append("--")
                            .append("*****")
                            .append("\r\n")
                            .append("Content-Disposition: form-data; " + "name=\"" + name + "\"" + "\r\n");
                    stringBuilder.append("\r\n").append(urlParams.get(name)).append("\r\n");
                }
            }

            DataOutputStream mDataOutputStream = new DataOutputStream(conn.getOutputStream());
            // All text parts are written ahead of any file part.
            mDataOutputStream.write(stringBuilder.toString().getBytes());
            if (fileParams != null && fileParams.size() > 0) {
                for (int i = 0; i < fileParams.size(); i++) {
                    HttpUploadFile httpUploadFile = fileParams.get(i);
                    // The file part header carries the field name, file name and content type,
                    // followed by the blank line that separates it from the raw bytes.
                    StringBuilder stringBuilder2 = new StringBuilder().append("--")
                            .append("*****")
                            .append("\r\n").append("Content-Disposition: form-data;name=\"" + httpUploadFile.getParameterName()
                                    + "\";filename=\"" + httpUploadFile.getName() + "\"" + "\r\n")
                            .append("Content-Type: " + httpUploadFile.getContentType() + "\r\n").append("\r\n");
                    mDataOutputStream.write(stringBuilder2.toString().getBytes());

                    FileInputStream inStream = new FileInputStream(httpUploadFile);
                    if (inStream != null) {
                        try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // The listener is notified with the updated total just before each chunk
                        // is written to the connection.
                        while ((len = inStream.read(buffer)) != -1) {
                            uploadLegth += len;
                            if (uploadProgressListener != null) {
                                uploadProgressListener.uploadedProgress(i, uploadLegth);
                            }
                            mDataOutputStream.write(buffer, 0, len);
                        }
                        } finally {
                            // Closing in finally releases the file handle even when writing to the
                            // connection throws.
                            inStream.close();
                        }
                    }
                    // CRLF ends the file's bytes before the next delimiter or the closing
                    // delimiter.
                    mDataOutputStream.write("\r\n".getBytes());
                }
            }
                // The closing delimiter "--*****--" marks the end of the multipart body.
                mDataOutputStream.write(
                        new StringBuilder().append("--").append("*****").append("--").append("\r\n").toString().getBytes());

                mDataOutputStream.flush();

                // Reading the response code sends the request. Any status other than 200,
                // including other 2xx codes, is treated as failure.
                int res = conn.getResponseCode();
                Log.i("zsn", "conn.getResponseCode()" + res);
                if (res != 200) {
                    statusCode = "0100";
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream sb2 = new ByteArrayOutputStream();
                int ch;
                // The response is buffered fully in memory, then decoded as UTF-8 when returned.
                while ((ch = in.read()) != -1) {
                    sb2.write(ch);
                }
                mDataOutputStream.close();
                conn.disconnect();
                statusCode = "0000";
                return sb2.toString("UTF-8");
        } catch (Exception e) {
            statusCode = "0100";
            e.printStackTrace();
        }
        return null;
    }

    public String doUploadByOther() {
        try {

            int uploadLegth = 0;

            Map<String, String> urlParams = getUrlParams();
            // A Uri.Builder holding only query parameters builds an encoded "?a=1&b=2" that is
            // appended to getUrl. With no params it builds "", leaving the URL unchanged. Null
            // values are skipped.
            Uri.Builder builder = new Uri.Builder();
            if (urlParams != null) {
                Iterator<String> iter = urlParams.keySet().iterator();
                while (iter.hasNext()) {
                    String name = iter.next();
                    String value = urlParams.get(name);
                    if(value != null){
                        builder.appendQueryParameter(name, urlParams.get(name));
                    }
                }
            }
            String finalUrl = getUrl() + builder.build().toString();
            // Records the URL actually requested, query string included.
            setFinalUrl(finalUrl);

            URL url = new URL(finalUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);

            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setUseCaches(false);

            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // The body is the bare file bytes with no per-file framing.
            conn.setRequestProperty("Content-Type", "application/octet-stream");

            Map<String, String> headParams = getHeadParams();
            if (headParams != null) {
                Iterator<String> iter = headParams.keySet().iterator();
                while (iter.hasNext()) {
                    String name = iter.next();
                    String value = headParams.get(name);
                    conn.setRequestProperty(name, value);
                }
            }

            conn.connect();

            DataOutputStream mDataOutputStream = new DataOutputStream(conn.getOutputStream());
            // Files are written back to back with no separators, so the receiver sees one
            // continuous byte stream.
            if (fileParams != null && fileParams.size() > 0) {
                for (int i = 0; i < fileParams.size(); i++) {
                    HttpUploadFile httpUploadFile = fileParams.get(i);
                    FileInputStream inStream = new FileInputStream(httpUploadFile);
                    if (inStream != null) {
                        try {
                        int len;
                        byte[] buffer = new byte[1024];
                        while ((len = inStream.read(buffer)) != -1) {
                            uploadLegth += len;
                            if (uploadProgressListener != null) {
                                uploadProgressListener.uploadedProgress(i, uploadLegth);
                            }
                            mDataOutputStream.write(buffer, 0, len);
                        }
                        } finally {
                            inStream.close();
                        }
                    }
                }
            }
                mDataOutputStream.flush();

                // Response handling matches doUploadByFormData: only status 200 yields a body and
                // "0000".
                int res = conn.getResponseCode();
                Log.i("zsn", "conn.getResponseCode()" + res);
                if (res != 200) {
                    statusCode = "0100";
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream sb2 = new ByteArrayOutputStream();
                int ch;
                while ((ch = in.read()) != -1) {
                    sb2.write(ch);
                }
                mDataOutputStream.close();
                conn.disconnect();
                statusCode = "0000";
                return sb2.toString("UTF-8");
        } catch (Exception e) {
            statusCode = "0100";
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stored by reference and read only during upload.
     */
    public void setFileParams(ArrayList<HttpUploadFile> fileParams) {
        this.fileParams = fileParams;
    }

    /**
     * Selects the multipart or raw path for the next doUpload call.
     */
    public void setFormData(boolean isFormData) {
        this.isFormData = isFormData;
    }

    public void setUploadProgressListener(UploadProgressListener uploadProgressListener){
        this.uploadProgressListener = uploadProgressListener;
    }

    public interface UploadProgressListener {
        /**
         * indexFile is the position in fileParams. uploadLegth is the cumulative byte count across
         * every file sent so far, not per file.
         */
        void uploadedProgress(int indexFile, int uploadLegth);
    }
}
