/*
 * String keys for stats settings such as host type, log output type, scheme type and port.
 */
package com.lecloud.sdk.api.stats;

/**
 * 配置Stats参数
 * 如日志类型等
 */
public interface ICdeSetting {
    public static final String HOST_TYPE = "hostType";
    public static final String LOG_OUTPUT_TYPE = "logOutPut";
    public static final String SCHEME_TYPE = "schemeType";
    public static final String USE_CDE_PORT = "cdePort";
}
