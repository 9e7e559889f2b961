package com.braroto.cmf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

/**
 * 网络辅助器. detectNetwork keeps the last seen network type for hasNetwork and the type checks.
 * After MAX_NETWORK_ERROR_NUM failed requests in a row, requests are skipped until
 * resetNetworkErrorNum is called on the next network change.
 */
public class NetworkUtils {

    private static final int NETWORK_TYPE_NONE = -1;
    private static final int MAX_NETWORK_ERROR_NUM = 5;

    private static volatile int sNetworkType = NETWORK_TYPE_NONE;
    private static volatile String sNetworkName = "none";
    private static volatile int sNetworkErrorNum;

    private NetworkUtils() {
    }

    public static void detectNetwork(Context context) {
        int type = NETWORK_TYPE_NONE;
        String name = "none";
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType();
                name = info.getTypeName() == null ? "" : info.getTypeName().toLowerCase();
            }
        } catch (Exception e) {
            Logger.e(e, null);
        }
        sNetworkType = type;
        sNetworkName = name;
    }

    public static boolean hasNetwork() {
        return sNetworkType != NETWORK_TYPE_NONE;
    }

    public static boolean isWifiNetwork() {
        return sNetworkType == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isEthernetNetwork() {
        return sNetworkType == ConnectivityManager.TYPE_ETHERNET;
    }

    public static String getNetworkName() {
        return sNetworkName;
    }

    public static void resetNetworkErrorNum() {
        sNetworkErrorNum = 0;
    }

    /**
     * First non-loopback IPv4 address of this device, or null.
     */
    public static String getIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return null;
    }

    public static String getWlanMac(String separator) {
        return getMac("wlan0", separator);
    }

    public static String getEthMac(String separator) {
        return getMac("eth0", separator);
    }

    /**
     * e.g. "0a:1b:2c:3d:4e:5f" with ":"; "" when the interface is absent.
     */
    private static String getMac(String interfaceName, String separator) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < address.length; i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(String.format("%02x", address[i]));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * GET with timeouts in seconds. With retry the request is repeated, one second apart, until it
     * answers or maxRetrySeconds have passed. Returns the body, or null.
     */
    public static String doHttpGet(String url, boolean retry, int connectTimeout, int readTimeout,
                                   int maxRetrySeconds) {
        long deadline = System.currentTimeMillis() + maxRetrySeconds * 1000L;
        while (true) {
            String result = request("GET", url, null, connectTimeout, readTimeout);
            if (result != null || !retry || System.currentTimeMillis() + 1000 > deadline
                    || sNetworkErrorNum >= MAX_NETWORK_ERROR_NUM) {
                return result;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    public static String doHttpPost(String url, String data, boolean retry) {
        String result = request("POST", url, data, 5, 10);
        if (result == null && retry) {
            result = request("POST", url, data, 5, 10);
        }
        return result;
    }

    /**
     * Report data is appended to the report url, which ends with "?".
     */
    public static boolean report(String url, String data) {
        return request("GET", StringUtils.isEmpty(data) ? url : url + data, null, 5, 5) != null;
    }

    private static String request(String method, String url, String data, int connectTimeout,
                                  int readTimeout) {
        if (StringUtils.isEmpty(url) || sNetworkErrorNum >= MAX_NETWORK_ERROR_NUM) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout * 1000);
            connection.setReadTimeout(readTimeout * 1000);
            connection.setRequestMethod(method);
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(data.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            sNetworkErrorNum = 0;
            if (code != HttpURLConnection.HTTP_OK) {
                Logger.i("http %s(%s) response code(%s)", method, url, code);
                return null;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                body.write(buffer, 0, length);
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            sNetworkErrorNum++;
            Logger.i("http %s(%s) failed, %s", method, url, e.toString());
            return null;
        } finally {
            IOUtils.closeSilently(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
