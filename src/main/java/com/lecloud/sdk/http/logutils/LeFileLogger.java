package com.lecloud.sdk.http.logutils;

import android.content.Context;
import android.os.Environment;

import com.lecloud.sdk.config.LeCloudPlayerConfig;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件日志. Lines go to Android/data/&lt;package&gt;/lelog/&lt;yyyyMMdd&gt;/lecloud.log under the storage
 * root (the "other_log_dirs" folder CdeArgs gives the CMF log upload), once applicationContext is
 * set and the log output type includes the file.
 */
public class LeFileLogger {

    public static Context applicationContext;

    private static final String LOG_FILE_NAME = "lecloud.log";
    private static final int KEEP_DAYS = 3;

    public void d(String tag, String msg) {
        write("DEBUG", tag, msg);
    }

    public void i(String tag, String msg) {
        write("INFO", tag, msg);
    }

    public void e(String tag, String msg) {
        write("ERROR", tag, msg);
    }

    private static File getRootFolder() {
        if (applicationContext == null) {
            return null;
        }
        File storageRoot = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        return new File(storageRoot, "Android/data/" + applicationContext.getPackageName() + "/lelog");
    }

    private synchronized void write(String level, String tag, String msg) {
        File root = getRootFolder();
        if (root == null || (LeCloudPlayerConfig.getLogOutputType() & LeCloudPlayerConfig.LOG_FILE) == 0) {
            return;
        }
        File folder = new File(root, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(folder, LOG_FILE_NAME), true);
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [" + level + "][" + tag + "]"
                    + msg + "\n");
        } catch (Exception ignored) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Deletes the dated folders older than KEEP_DAYS days.
     */
    public synchronized void checkAndFreeLogFiles() {
        File root = getRootFolder();
        File[] folders = root == null ? null : root.listFiles();
        if (folders == null) {
            return;
        }
        String oldest = new SimpleDateFormat("yyyyMMdd").format(
                new Date(System.currentTimeMillis() - KEEP_DAYS * 24L * 3600 * 1000));
        for (File folder : folders) {
            if (folder.getName().compareTo(oldest) < 0) {
                delete(folder);
            }
        }
    }

    public synchronized void freeLogFolder() {
        File root = getRootFolder();
        if (root != null) {
            delete(root);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
