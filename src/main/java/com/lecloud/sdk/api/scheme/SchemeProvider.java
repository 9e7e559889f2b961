package com.lecloud.sdk.api.scheme;

import android.net.Uri;
import android.text.TextUtils;

import com.lecloud.sdk.config.LeCloudPlayerConfig;

/**
 * 服务地址. Each service name (VOD, STATS, FEEDBACK, ONLINE_PEOPLE, MARK) has a host per host type
 * (LeCloudPlayerConfig.HOST_DEFAULT, HOST_GUOGUANG, HOST_US) and the scheme of
 * LeCloudPlayerConfig.getSchemeType(). When the system property "news.server" holds a server
 * address (e.g. http://127.0.0.1:8080), every service is reached there instead.
 */
public class SchemeProvider {

    public static final String SERVER_PROPERTY = "news.server";

    private static final String[] HOST_SUFFIXES = {"vod.example", "cibn.vod.example", "us.vod.example"};

    public static SchemeInfo getSchemeInfo(String name) {
        int schemeType = LeCloudPlayerConfig.getSchemeType();
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            Uri uri = Uri.parse(server);
            if (uri.getScheme() != null && uri.getAuthority() != null) {
                return new SchemeInfo(uri.getScheme(), uri.getAuthority(), name,
                        "https".equals(uri.getScheme()) ? "1" : "0");
            }
        }
        int hostType = LeCloudPlayerConfig.getHostType();
        String suffix = HOST_SUFFIXES[hostType >= 1 && hostType <= 3 ? hostType - 1 : 0];
        String prefix = TextUtils.isEmpty(name) ? "api" : name.toLowerCase().replace('_', '-');
        boolean https = schemeType == LeCloudPlayerConfig.SCHEME_HTTPS;
        return new SchemeInfo(https ? "https" : "http", prefix + "." + suffix, name, https ? "1" : "0");
    }

    public SchemeInfo getScheme(String name) {
        return getSchemeInfo(name);
    }
}
