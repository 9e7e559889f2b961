/*
 * Queues an APK download with the system DownloadManager and keeps its id in PublicPrefs. Before
 * each download, removeFinishedDownload looks up the stored id. A successful or failed entry is
 * removed from the manager and the stored id is reset to 0. That method returns true on every
 * path, so download always goes on to enqueue. Errors while building or enqueuing the request go
 * to the optional listener of the shared instance.
 */
package com.ixvetor.libs.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.ixvetor.libs.prefs.PublicPrefs;

public class DownloadHelper {
    /**
     * Held by the shared instance, so the most recent setDownloadListener call decides who
     * receives errors from every caller.
     */
    private DownloadListener listener;

    /**
     * 获取实例
     */
    public static final DownloadHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final DownloadHelper INSTANCE = new DownloadHelper();
    }

    private boolean removeFinishedDownload(Context context) {
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long apkId = PublicPrefs.getDownloadApkId(context);
            query.setFilterById(apkId);
            Cursor cursor = downloadManager.query(query);
            try {
            // If there is no row, or the status is pending, running or paused, the stored id and
            // the manager's entry are left in place.
            if (cursor.moveToFirst()) {
                switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        PublicPrefs.saveDownloadApkId(context, 0L);
                        downloadManager.remove(apkId);
                        return true;
                    case DownloadManager.STATUS_FAILED:
                        PublicPrefs.saveDownloadApkId(context, 0L);
                        downloadManager.remove(apkId);
                        return true;
                }
            }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no terminal status was found or the query threw; the exception is only
        // printed and never reaches the listener.
        return true;
    }

    public void download(Context context, String url,String targetDirection,String apkName) {

        if (removeFinishedDownload(context)) {
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            try {
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The file is saved as apkName inside the public external directory named by
                // targetDirection.
                request.setDestinationInExternalPublicDir(targetDirection, apkName);
                request.setTitle("资讯快报版本更新…");
                request.setDescription("PS：下载完成会自动跳出安装界面！");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                }
                // The MIME type comes from the URL's extension; for example a URL ending in
                // app.apk yields apk and its registered type, while an unknown extension yields
                // null.
                request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
                long id = downloadManager.enqueue(request);
                // Storing the new id lets the next download call find this entry and clean it up
                // once it has finished.
                PublicPrefs.saveDownloadApkId(context, id);
            } catch (Exception e) {
                if (listener != null) {
                    listener.downLoadError(e);
                }
                e.printStackTrace();
            }
        }
    }


    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void downLoadError(Throwable e);

    }


}
