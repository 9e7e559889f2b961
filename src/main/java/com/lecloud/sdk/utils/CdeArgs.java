/*
 * Builds the CDE argument string as "&"-joined key=value pairs. It holds a fixed port, app id and
 * OS type, the configured SSL auth, an optional root domain and loopback address, and log
 * locations under the storage root.
 */
package com.lecloud.sdk.utils;

import android.content.Context;
import android.os.Environment;

import com.lecloud.sdk.config.LeCloudPlayerConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CdeArgs {

    public static String buildCdeArgs() {
        String args = "port=6990" +
                "&app_id=600" +
                "&ostype=android" +
                "&ssl_auth=" + LeCloudPlayerConfig.getInstance().getSSL_AUTH();
        // Host types 2 and 3 add a root_domain; other types add none.
        switch (LeCloudPlayerConfig.getHostType()) {
            case 2:
                args += "&root_domain=cibn2";
                break;
            case 3:
                args += "&root_domain=usa";
                break;
            default:
                break;
        }
        if (!LeCloudPlayerConfig.isUseCdePort()) {
            args += "&address=127.0.0.1";
        }
        String log_dir = "/Android/data/";
        Context context = LeCloudPlayerConfig.getContext();
        // Without a context the package segment is left out, giving /Android/data//cde/ under the
        // storage root.
        if (context != null)
            log_dir += context.getPackageName();
        log_dir += File.separator + "cde" + File.separator;
        File destDir = new File(getStorageRoot(), log_dir);
        args += "&log_type=" + LeCloudPlayerConfig.getLogOutputType()
                + "&log_dir=" + destDir.getAbsolutePath() + "&log_size_capacity=10240000"

                + "&other_log_dirs=";
        String otherLogDir = "/Android/data/";
        Context context1 = LeCloudPlayerConfig.getContext();
        if (context1 != null) {
            String packageName = context1.getPackageName();
            otherLogDir += packageName;
        }
        // other_log_dirs points at a folder per day, .../lelog/<yyyyMMdd>/ for the current date,
        // so the value changes from day to day.
        String timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        otherLogDir += File.separator + "lelog/" + timeStamp + File.separator;
        File otherLogRoot = new File(getStorageRoot(), otherLogDir);
        args += otherLogRoot.getAbsolutePath();
        return args;
    }


    private static File getStorageRoot() {
        // External storage when it is mounted, else the device data directory.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return sdCardExist ? Environment.getExternalStorageDirectory() :
                Environment.getDataDirectory();
    }
}
