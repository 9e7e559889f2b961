package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * An activity with a title bar above its layout (see TitleBar). The navigation icon calls
 * onNavigationBack, which finishes the activity.
 */
public abstract class ToolBarActivity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    public void setContentView(int layoutResID) {
        titleBar = new TitleBar(getLayoutInflater(), null, layoutResID);
        super.setContentView(titleBar.page);
        titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationBack();
            }
        });
    }

    public void onNavigationBack() {
        finish();
    }

    public void setTitleText(String title) {
        titleBar.setTitleText(title);
    }

    /**
     * Shows text on the right of the bar (view id tv_right); a null listener keeps the one set
     * before.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        titleBar.setRightText(text, listener);
    }

    /**
     * Sets the navigation icon (0 keeps the current one) and its click listener.
     */
    public void setLeftIcon(int iconRes, View.OnClickListener listener) {
        titleBar.show();
        if (iconRes != 0) {
            titleBar.toolbar.setNavigationIcon(iconRes);
        }
        titleBar.toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Sets the navigation icon (0 removes it) and its click listener (null keeps the one set
     * before).
     */
    public void setNavigationIcon(int iconRes, View.OnClickListener listener) {
        titleBar.setNavigationIcon(iconRes, listener);
    }

    public void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        titleBar.setMenu(menuRes, listener);
    }

    public void setToolbarBackground(int res) {
        titleBar.setBackground(res);
    }

    public Toolbar getToolbar() {
        return titleBar.toolbar;
    }

    public View getToolbarLayout() {
        return titleBar.layout;
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        View view = focus != null ? focus : getWindow().getDecorView();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
