package com.ixvetor.news.widgets.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.news.R;

/**
 * A dialog with a title, a body the caller supplies (setContentView puts it under the title, in
 * the summary view) and a button at the bottom left.
 */
public class ConfirmSpenDialog extends Dialog {

    private final TextView titleView;
    private final FrameLayout summaryView;
    private final Button leftButton;

    public ConfirmSpenDialog(Context context) {
        super(context, R.style.Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF222222);
        root.addView(titleView);
        summaryView = new FrameLayout(context);
        root.addView(summaryView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftButton = new Button(context);
        leftButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.START;
        root.addView(leftButton, buttonParams);
        super.setContentView(root);
    }

    /**
     * The view the body goes into; use it as the parent when inflating the body.
     */
    public ViewGroup getSummaryView() {
        return summaryView;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftBtn(int textRes, View.OnClickListener listener) {
        leftButton.setText(textRes);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * Puts view in the body of the dialog, under the title.
     */
    @Override
    public void setContentView(View view) {
        summaryView.removeAllViews();
        summaryView.addView(view);
    }
}
