package com.lecloud.sdk.download.control;

/**
 * 外部下载回调接口将该接口注册到 下载模块的对象内部
 */
public interface DownloadCallback {

    /**
     * 通过该回调函数，将所有url信息传递给外界
     *
     * @param result json格式
     */
    void onDownloadUrlSuccess(String result);

}
