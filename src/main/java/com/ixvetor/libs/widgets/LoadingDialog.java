package com.ixvetor.libs.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The waiting dialog a request shows while it runs: a spinner over the activity it is bound to.
 */
public class LoadingDialog {
    private Activity activity;
    private Dialog dialog;
    private boolean outSideTouch = true;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public LoadingDialog setOutSideTouch(boolean outSideTouch) {
        this.outSideTouch = outSideTouch;
        return this;
    }

    public LoadingDialog bindActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCanceledOnTouchOutside(outSideTouch);
        }
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
