/*
 * Holds process-wide network settings: the application and request base URL live in static fields,
 * are written through the single lazily created instance, and are read directly by other code.
 */
package com.ixvetor.libs.net;

import android.app.Application;

/**
 * 网络配置类
 */
public class NetConfig {

    public static Application application;
    /**
     * 请求根地址
     */
    public static String baseUrl;

    private NetConfig(){

    }

    /**
     * 单例模式
     * 线程安全的懒加载模式
     */
    private static class SingletonHolder{
        /**
         * Created the first time getInstance touches this holder class; JVM class initialization
         * runs it once.
         */
        private static final NetConfig instance = new NetConfig();
    }
    public static final NetConfig getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * 请确保在Application之后进行设置
     * @param application
     */
    public void setApplication(Application application){
        NetConfig.application = application;
    }

    /**
     * 应用在初始化的时候就要一起设置
     * @param baseUrl
     */
    public void setBaseUrl(String baseUrl){
        NetConfig.baseUrl = baseUrl;
    }
}
