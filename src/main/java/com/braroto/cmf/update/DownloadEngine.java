package com.braroto.cmf.update;

import android.content.Context;

import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.utils.CpuUtils;
import com.braroto.cmf.utils.DomainHelper;
import com.braroto.cmf.utils.IOUtils;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.MD5Utils;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 插件下载引擎. startPull fetches the remote plugin as cmf-native.apk, trying each pull domain in
 * turn; startUpgrade asks the upgrade service and fetches a newer plugin as cmf-download.apk,
 * which PluginManager.initApk takes as the upgrade on the next start. Both run on one background
 * thread and report through their listener.
 */
public class DownloadEngine {

    private static final String PLUGIN_NAME = "native";
    private static final int PULL_DOMAIN_COUNT = 4;

    public interface OnPullCompleteListener {
        void onPullComplete(boolean success);
    }

    public interface OnUpgradeCompleteListener {
        void onUpgradeComplete(boolean success);
    }

    private final Context mContext;
    private final boolean mBackground;
    private String mAppId;
    private String mCmfId;
    private String mAppChannel;
    private volatile int mDownloadPercentage;
    private volatile boolean mClosed;
    private OnPullCompleteListener mOnPullCompleteListener;
    private OnUpgradeCompleteListener mOnUpgradeCompleteListener;

    public DownloadEngine(Context context, boolean background) {
        mContext = context.getApplicationContext();
        mBackground = background;
    }

    public void init(String appId, String cmfId, String appChannel) {
        mAppId = appId;
        mCmfId = cmfId;
        mAppChannel = appChannel;
    }

    public void setOnPullCompleteListener(OnPullCompleteListener listener) {
        mOnPullCompleteListener = listener;
    }

    public void setOnUpgradeCompleteListener(OnUpgradeCompleteListener listener) {
        mOnUpgradeCompleteListener = listener;
    }

    public int getDownloadPercentage() {
        return mDownloadPercentage;
    }

    public boolean isUpgradeEnabled() {
        return !mClosed && NetworkUtils.hasNetwork();
    }

    public void close() {
        mClosed = true;
    }

    public void startPull(final String version, final String md5, final String serialNumber) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                File target = new File(PluginManager.getApkRootPath(mContext), PluginManager.APK_NAME_CMF_NATIVE);
                String url = DomainHelper.getInstance().getPluginPullUrl(PLUGIN_NAME, version);
                if (!StringUtils.isEmpty(serialNumber)) {
                    url += "?sn=" + serialNumber;
                }
                boolean success = false;
                for (int i = 0; i < PULL_DOMAIN_COUNT && !success && !mClosed; i++) {
                    success = download(DomainHelper.getInstance().replacePullDomain(url, i), target, md5);
                }
                Logger.i("pull plugin(%s), success(%s)", version, success);
                if (mOnPullCompleteListener != null) {
                    mOnPullCompleteListener.onPullComplete(success);
                }
            }
        });
    }

    /**
     * The upgrade service answers JSON with "url" and "md5" of a newer plugin, or without "url"
     * when there is none.
     */
    public void startUpgrade(final long delayMillis) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                boolean success = false;
                String query = DomainHelper.getInstance().getPluginUpgradeUrl() + "appid=" + mAppId
                        + "&cmfid=" + mCmfId + "&channel=" + (mAppChannel == null ? "" : mAppChannel)
                        + "&abi=" + CpuUtils.getCpuAbi() + "&bg=" + (mBackground ? 1 : 0);
                String answer = NetworkUtils.doHttpGet(query, false, 5, 10, 0);
                try {
                    if (!StringUtils.isEmpty(answer)) {
                        JSONObject json = new JSONObject(answer);
                        String url = json.optString("url");
                        if (!StringUtils.isEmpty(url)) {
                            success = download(url, new File(PluginManager.getApkRootPath(mContext),
                                    PluginManager.APK_NAME_CMF_DOWNLOAD), json.optString("md5"));
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
                if (mOnUpgradeCompleteListener != null) {
                    mOnUpgradeCompleteListener.onUpgradeComplete(success);
                }
            }
        });
    }

    private void runInBackground(Runnable runnable) {
        Thread thread = new Thread(runnable, "cmf-download");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Downloads into a temporary file and keeps it only when its MD5 matches (an empty md5 is not
     * checked).
     */
    private boolean download(String url, File target, String md5) {
        HttpURLConnection connection = null;
        InputStream in = null;
        FileOutputStream out = null;
        File temp = new File(target.getAbsolutePath() + ".tmp");
        mDownloadPercentage = 0;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = connection.getContentLength();
            long done = 0;
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                if (mClosed) {
                    return false;
                }
                out.write(buffer, 0, length);
                done += length;
                if (total > 0) {
                    mDownloadPercentage = (int) (done * 100 / total);
                }
            }
            IOUtils.closeSilently(out);
            out = null;
            if (!StringUtils.isEmpty(md5) && !MD5Utils.checkFileMD5(temp, md5)) {
                Logger.e("plugin md5 mismatch(%s)", url);
                return false;
            }
            mDownloadPercentage = 100;
            if (target.exists()) {
                target.delete();
            }
            return temp.renameTo(target);
        } catch (Exception e) {
            Logger.e(e.toString());
            return false;
        } finally {
            IOUtils.closeSilently(out);
            IOUtils.closeSilently(in);
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
