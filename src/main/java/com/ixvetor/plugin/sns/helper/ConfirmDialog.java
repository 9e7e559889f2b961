package com.ixvetor.plugin.sns.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A menu dialog: each view given to setContentView is added as one more row.
 */
public class ConfirmDialog extends Dialog {

    private final LinearLayout container;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        super.setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }

    /** The layout the rows go into (the parent to inflate them against). */
    public ViewGroup getContentContainer() {
        return container;
    }

    /** The layout the rows go into, under the name the detail screen uses. */
    public ViewGroup getSummaryLayout() {
        return container;
    }

    /** Adds the view as a row below the rows added before. */
    @Override
    public void setContentView(View view) {
        container.addView(view);
    }
}
