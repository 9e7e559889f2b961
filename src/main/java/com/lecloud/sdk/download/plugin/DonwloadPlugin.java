/*
 * Contract for a download plugin: start a download from vu, uu and p, set the rate, and query by
 * userKey.
 */
package com.lecloud.sdk.download.plugin;

public interface DonwloadPlugin {

    /**
     * 下载到指定文件
     */
    void downloadVideo(String vu, String uu, String p);

    /**
     * 设置下载的清晰度
     */
    void setDownloadRateText(String rateText);

    /**
     * 拿到下载文件的路径
     */
    String getDownloadFilePath(String userKey);

    /**
     * 是否下载完成
     */
    boolean isDownloadCompleted(String userKey);
}
