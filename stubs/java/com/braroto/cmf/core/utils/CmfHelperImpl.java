/*
 * Stands in for the native CMF core (CDE proxy and link shell) that com.braroto.cmf.CmfHelper
 * loads from the player plugin APK (no registry serves it): a plain stand-in. Starting it reports
 * the CDE and the link shell started at once; stream URLs are played as they are, without a
 * local proxy, and there is nothing to preload, upgrade or cache.
 */
package com.braroto.cmf.core.utils;

import android.content.Context;

import com.braroto.cmf.CmfHelper;
import com.braroto.cmf.MediaSource;
import com.braroto.cmf.plugin.PluginHelper;

public class CmfHelperImpl implements PluginHelper {

    private static final String VERSION = "stand-in";
    private static volatile CmfHelperImpl sInstance;

    private CmfHelper.OnStartStatusChangeListener mStartStatusListener;
    private volatile boolean mStarted;

    private CmfHelperImpl() {
    }

    public static synchronized void init(Context context, String params) {
        if (sInstance == null) {
            sInstance = new CmfHelperImpl();
        }
    }

    public static CmfHelperImpl getInstance() {
        return sInstance;
    }

    @Override
    public void setOnForceUpgradeListener(CmfHelper.OnForceUpgradeListener onForceUpgradeListener) {
    }

    @Override
    public void setOnStartStatusChangeListener(CmfHelper.OnStartStatusChangeListener listener) {
        mStartStatusListener = listener;
    }

    @Override
    public int getUpgradePercentage() {
        return 0;
    }

    @Override
    public String getSupportNumber(String number) {
        return null;
    }

    @Override
    public void start() {
        mStarted = true;
        if (mStartStatusListener != null) {
            mStartStatusListener.onLinkShellStartComplete(CmfHelper.OnStartStatusChangeListener.STATUS_CODE_LINKSHELL_START_SUCCESS);
            mStartStatusListener.onCdeStartComplete(CmfHelper.OnStartStatusChangeListener.STATUS_CODE_CDE_START_SUCCESS);
        }
    }

    @Override
    public void stop() {
        mStarted = false;
    }

    @Override
    public String getCdeVersion() {
        return VERSION;
    }

    @Override
    public String getCdeReportVersion() {
        return VERSION;
    }

    @Override
    public String getLecPlayerVersion() {
        return VERSION;
    }

    @Override
    public long getCdePort() {
        return 0;
    }

    @Override
    public boolean cdeReady() {
        return mStarted;
    }

    @Override
    public String getLinkShellVersion() {
        return VERSION;
    }

    @Override
    public boolean linkShellReady() {
        return mStarted;
    }

    @Override
    public void startUpgradeDetect() {
    }

    @Override
    public boolean preload(MediaSource source) {
        return false;
    }

    @Override
    public void stopPreload() {
    }

    @Override
    public String getLinkShellUrl(String url, boolean link) {
        return url;
    }

    @Override
    public String getCacheUrlWithData(String vid, String url, String newUrl, String data) {
        return url;
    }

    @Override
    public void notifyNetworkChanged() {
    }

    @Override
    public void stopFreeFlowMode() {
    }

    @Override
    public boolean openFreeFlowMode() {
        return false;
    }

    @Override
    public String getBatteryPercentage() {
        return null;
    }
}
