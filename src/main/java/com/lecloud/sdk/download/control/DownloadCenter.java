/*
 * A lazily created singleton download controller that, for each dispatched download, asks the VOD
 * media data layer for playback data: it copies the item's identifiers into a Bundle, sets it and
 * a MediaDataHandler bound to that same item on a new VodMediaData, then starts the request.
 */
package com.lecloud.sdk.download.control;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.IVodMediaData;
import com.lecloud.sdk.api.md.impl.VodMediaData;
import com.lecloud.sdk.constant.PlayerParams;
import com.lecloud.sdk.download.info.LeDownloadInfo;

/**
 * 一般在程序初始化的地方获取实例对象，便于全局操作Engine
 */
public class DownloadCenter extends BaseDownloadControl {

    private static DownloadCenter sInstance;

    private DownloadCenter(Context context) {
        super();
        mContext = context;
        mDownloadMgr = LeDownloadService.getService(context);
        allowShowMsg(true);
    }

    /**
     * Synchronized so concurrent first calls build one instance; only the first caller's context
     * is kept and later contexts are ignored.
     */
    public synchronized static DownloadCenter getInstances(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadCenter(context);
        }
        return sInstance;
    }

    /**
     * 负责请求点播数据
     */
    @Override
    protected void dispatchWorker(final LeDownloadInfo downloadInfo) {
        super.dispatchWorker(downloadInfo);
        Bundle bundle = new Bundle();
        bundle.putString(PlayerParams.KEY_PLAY_UUID, downloadInfo.getUu());
        bundle.putString(PlayerParams.KEY_PLAY_VUID, downloadInfo.getVu());
        bundle.putString(PlayerParams.KEY_PLAY_USERKEY, downloadInfo.getUserKey());
        bundle.putString(PlayerParams.KEY_PLAY_CHECK_CODE, downloadInfo.getCheckCode());
        bundle.putString(PlayerParams.KEY_PLAY_CHECK_CODE, downloadInfo.getCheckCode());
        bundle.putString(PlayerParams.KEY_PLAY_PAYNAME, downloadInfo.getPayerName());

        // A fresh VodMediaData per dispatch keeps each request's params and listener apart; both
        // are set before requestVod so the request sees them.
        IVodMediaData vodMiddleware = new VodMediaData(mContext);
        vodMiddleware.setMediaDataParams(bundle);
        vodMiddleware.setMediaDataListener(new MediaDataHandler(downloadInfo));
        vodMiddleware.requestVod();
    }

}
