/*
 * String status codes for requests; HttpRequest.getStatusCode falls back to ERROR_OTHER when no
 * engine has run.
 */
package com.lecloud.sdk.http.request;

public class HttpRequstStatus {
    /**
     * 返回成功
     */
    public final static String OK = "0000";
    /**
     * 返回失败
     */
    public final static String ERROR = "0101";
    public final static String ERROR_CONNECTION_TIMEOUT = "0103";
    /**
     * 其他错误
     */
    public final static String ERROR_OTHER = "0100";
}
