package com.ixvetor.libs.base.ui;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.cooby.R;

/**
 * The title bar that ToolBarActivity and ToolBarFragment put above a page's own layout. It stays
 * hidden until the page sets something on it (title, texts, icons, menu or background), so pages
 * that never use it, such as the splash screen or the list pages inside a tab, show none.
 */
final class TitleBar {

    final View page;
    final View layout;
    final Toolbar toolbar;
    final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    /**
     * Inflates the bar page and the page's own layout into it.
     */
    TitleBar(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        page = inflater.inflate(R.layout.libs_toolbar_page, parent, false);
        inflater.inflate(layoutId, (ViewGroup) page.findViewById(R.id.libs_content), true);
        layout = page.findViewById(R.id.libs_toolbar_layout);
        toolbar = (Toolbar) page.findViewById(R.id.libs_toolbar);
        leftView = (TextView) page.findViewById(R.id.libs_toolbar_left);
        titleView = (TextView) page.findViewById(R.id.libs_toolbar_title);
        rightView = (TextView) page.findViewById(R.id.tv_right);
    }

    void show() {
        layout.setVisibility(View.VISIBLE);
    }

    void setTitleText(String title) {
        show();
        titleView.setText(title);
    }

    /**
     * Shows the right text; a null listener keeps the one set before.
     */
    void setRightText(String text, View.OnClickListener listener) {
        show();
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(text);
        if (listener != null) {
            rightView.setOnClickListener(listener);
        }
    }

    /**
     * Shows the left text with an icon before it (0 for none).
     */
    void setLeftText(String text, int iconRes, View.OnClickListener listener) {
        show();
        leftView.setVisibility(View.VISIBLE);
        leftView.setText(text);
        leftView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        leftView.setOnClickListener(listener);
    }

    void setLeftPadding(int dp) {
        int px = (int) (dp * leftView.getResources().getDisplayMetrics().density + 0.5f);
        leftView.setPadding(px, leftView.getPaddingTop(), leftView.getPaddingRight(), leftView.getPaddingBottom());
    }

    /**
     * Sets the navigation icon (0 removes it) and its click listener (null keeps the one set
     * before).
     */
    void setNavigationIcon(int iconRes, View.OnClickListener listener) {
        show();
        if (iconRes == 0) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(iconRes);
        }
        if (listener != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        show();
        toolbar.inflateMenu(menuRes);
        toolbar.setOnMenuItemClickListener(listener);
    }

    void setBackground(int res) {
        show();
        layout.setBackgroundResource(res);
    }
}
