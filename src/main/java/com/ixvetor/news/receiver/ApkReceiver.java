/*
 * Handles a download-complete broadcast from DownloadManager. It looks up the finished download by
 * the id in the intent, resolves the local file path, and posts a StatusEvent on the default
 * EventBus. The event carries success and the path, or failure. On success, a file whose extension
 * is "apk" is handed to PermissionUtils.installApk; on failure the user gets a toast and the
 * download entry is removed.
 */
package com.ixvetor.news.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.events.StatusEvent;
import com.ixvetor.news.utils.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 安装apk广播接收器
 */

public class ApkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        //获取下载查询对象
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        long downid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        query.setFilterById(downid);
        Cursor cursor = downloadManager.query(query);
        // An empty cursor means no download has this id, so nothing is posted, but the cursor is
        // still closed below.
        if (cursor.moveToFirst()) {
            String filePath = null;
            // Above API 23 the path comes from parsing the local URI column, which may be null;
            // older versions read the local-filename column directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //通过文件的uri获取下载的文件信息
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (uri != null) {
                    filePath = new File(Uri.parse(uri).getPath()).getAbsolutePath();
                }
            } else {
                filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }

            StatusEvent status = new StatusEvent();
            if (filePath != null) {
                status.setEnabled(true);
                status.setMessage(filePath);
                EventBus.getDefault().post(status);
                String extension = FileUtils.getFileExtension(filePath);
                // TextUtils.equals is case-sensitive, so only an extension exactly equal to "apk"
                // starts the install.
                if (TextUtils.equals(extension, "apk")) {
                    PermissionUtils.installApk(context, new File(filePath));
                }
            } else {
                ToastUtils.showToast(context, "下载失败！");
                // 任务完成记得移除这次下载
                downloadManager.remove(downid);
                status.setEnabled(false);
                EventBus.getDefault().post(status);
            }
        }
        cursor.close();
    }
}
