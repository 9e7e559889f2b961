package com.lecloud.sdk.download.observer;

import com.lecloud.sdk.download.info.LeDownloadInfo;

import java.util.LinkedHashMap;

/**
 * 视频下载的观察者
 */
public interface LeDownloadObserver {
    /**
     * 下载开始的准备阶段
     */
    int DOWLOAD_STATE_WAITING = 0;
    /**
     * 下载中
     */
    int DOWLOAD_STATE_DOWNLOADING = 1;
    /**
     * 下载停止
     */
    int DOWLOAD_STATE_STOP = 2;
    /**
     * 下载成功
     */
    int DOWLOAD_STATE_SUCCESS = 3;
    /**
     * 下载失败
     */
    int DOWLOAD_STATE_FAILED = 4;
    /**
     * 派单失败
     */
    int DOWLOAD_STATE_NO_DISPATCH = 5;
    /**
     * 获取视频信息失败
     */
    int DOWLOAD_STATE_URL_REQUEST_FAILED = 6;
    /**
     * 播放授权失败
     */
    int DOWLOAD_STATE_NO_PERMISSION = 7;
    /**
     * 派单中
     */
    int DOWLOAD_STATE_DISPATCHING = 8;

    /**
     * 下载取消
     */
    @Deprecated
    int DOWLOAD_STATE_CANCEL = 10;

    /**
     * 下载最初的状态
     *
     * @param downloadInfo 下载信息
     * @param lastRate     清晰度
     */
    void onDownloadInit(LeDownloadInfo downloadInfo, String lastRate);

    /**
     * 下载开始
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadStart(LeDownloadInfo downloadInfo);

    /**
     * 在等待中
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadWait(LeDownloadInfo downloadInfo);

    /**
     * 下载停止
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadStop(LeDownloadInfo downloadInfo);

    /**
     * 下载取消
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadCancel(LeDownloadInfo downloadInfo);

    /**
     * 下载进度
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadProgress(LeDownloadInfo downloadInfo);

    /**
     * 下载成功
     *
     * @param downloadInfo 下载信息
     */
    void onDownloadSuccess(LeDownloadInfo downloadInfo);

    /**
     * 下载失败
     *
     * @param errorMsg 失败原因
     */
    void onDownloadFailed(LeDownloadInfo downloadInfo, String errorMsg);

    /**
     * 视频得到清晰度的信息
     *
     * @param rateInfo 视频得到清晰度的信息
     */
    void onGetVideoInfoRate(LeDownloadInfo downloadInfo,
                            LinkedHashMap<String, String> rateInfo);

}
