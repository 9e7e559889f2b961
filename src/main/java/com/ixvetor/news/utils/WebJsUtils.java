/*
 * Builds a javascript: URL that calls playing() on the page's JSIxvetorNewsWebView bridge when the
 * first ' tvp_container' element is clicked.
 */
package com.ixvetor.news.utils;

public class WebJsUtils {

    public static String buildPlayScript(String webUrl) {
        String newsUrl = getFromTimeParam(webUrl);
        return null != newsUrl ? "javascript:document.getElementsByClassName(' tvp_container')[0].addEventListener('click',function(){JSIxvetorNewsWebView.playing();return false;});" : "javascript:";
    }

    public static String getFromTimeParam(String url) {
        return "from_time";
    }
}
