package com.ixvetor.news.widgets.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.DownloadHelper;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Update;

/**
 * Offers a newer version of the app: its name and what is new. "Update now" downloads the APK
 * through the system download manager (ApkReceiver installs it once it is there). A forced update
 * (isCompel "1") cannot be put off; otherwise "Later" closes the dialog, and the version is
 * remembered as shown so the app does not offer it again by itself.
 */
public class UpdateDialog {

    private final Update update;

    private UpdateDialog(Update update) {
        this.update = update;
    }

    public static UpdateDialog newInstance(Update update) {
        return new UpdateDialog(update);
    }

    public void showDialog(final Activity activity) {
        boolean compel = "1".equals(update.getIsCompel());
        PublicPrefs.saveAlreadyShow(activity, update.getVerCode());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, update.getVerName() == null ? "" : update.getVerName()))
                .setMessage(update.getContent())
                .setCancelable(!compel)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadHelper.getInstance().download(activity.getApplicationContext(), update.getUrl(),
                                Environment.DIRECTORY_DOWNLOADS, activity.getPackageName() + "-" + update.getVerCode() + ".apk");
                        ToastUtils.show(activity, activity.getString(R.string.update_downloading));
                    }
                });
        if (!compel) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }
}
