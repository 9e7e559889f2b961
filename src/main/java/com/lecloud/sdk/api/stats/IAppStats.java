/*
 * String constants naming application-level stats parameters: channel, category, name, package
 * name and version codes.
 */
package com.lecloud.sdk.api.stats;

public interface  IAppStats {
    String APP_CHANNEL = "appChannel";
    String APP_CATEGORY = "appCategory";
    String APP_NAME="appName";
    String APP_PACKAGE_NAME="appPackageName";
    String APP_VERSION_NAME="appVersionName";
    String APP_VERSION_CODE="appVersionCode";
}
