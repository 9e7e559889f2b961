/*
 * Declares the calls a plugin implementation answers: start and stop, readiness and version
 * queries for its cde and link-shell parts, upgrade progress with force-upgrade and start-status
 * listeners, media preloading, link and cache URL building, network-change notification and
 * free-flow mode control. No behaviour is defined here.
 */
package com.braroto.cmf.plugin;

import com.braroto.cmf.CmfHelper;
import com.braroto.cmf.MediaSource;

public interface PluginHelper {

    void setOnForceUpgradeListener(CmfHelper.OnForceUpgradeListener onForceUpgradeListener);

    void setOnStartStatusChangeListener(CmfHelper.OnStartStatusChangeListener onStartStatusChangeListener);

    int getUpgradePercentage();

    String getSupportNumber(String number);

    void start();

    void stop();

    String getCdeVersion();

    String getCdeReportVersion();

    String getLecPlayerVersion();

    long getCdePort();

    boolean cdeReady();

    String getLinkShellVersion();

    boolean linkShellReady();

    void startUpgradeDetect();

    boolean preload(MediaSource source);

    void stopPreload();

    String getLinkShellUrl(String deviceId, boolean link);

    String getCacheUrlWithData(String vid, String url, String newUrl, String data);

    void notifyNetworkChanged();

    void stopFreeFlowMode();

    boolean openFreeFlowMode();

    String getBatteryPercentage();
}
