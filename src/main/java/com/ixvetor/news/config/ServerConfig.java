package com.ixvetor.news.config;

/**
 * 功能：服务器地址配置
 */
public class ServerConfig {

    /**
     * 设置服务器域名或ip
     */
   static public String host="www.newsportal.example";

    /**
     * 服务器地址
     */
    static public String baseUrl="https://"+host+"/mobile/";

    /**
     * 头条二维码地址
     */
    static public String qrCodeUrl = "http://www.newsportal.example/APP/qr.png";

    /**
     * 域名/IP列表
     */
    static public String[] domains={
        "newsportal.example",
        "http://www.newsportal.example",
        "https://www.newsportal.example",
        "http://www.chinaso.com",
        "http://192.168.0"
    };
}
