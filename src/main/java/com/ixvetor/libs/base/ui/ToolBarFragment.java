package com.ixvetor.libs.base.ui;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment with a title bar above its layout (see TitleBar). The navigation icon closes the page.
 */
public abstract class ToolBarFragment extends BaseFragment {

    private TitleBar titleBar;

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        titleBar = new TitleBar(inflater, container, getLayoutId());
        titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        return titleBar.page;
    }

    public void setTitleText(String title) {
        titleBar.setTitleText(title);
    }

    /**
     * Shows text on the right of the bar; a null listener keeps the one set before.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        titleBar.setRightText(text, listener);
    }

    /**
     * Shows text on the left of the bar, with an icon before it (0 for none).
     */
    public void setLeftText(String text, int iconRes, View.OnClickListener listener) {
        titleBar.setLeftText(text, iconRes, listener);
    }

    public TextView getLeftView() {
        return titleBar.leftView;
    }

    /**
     * Left padding of the left text, in dp.
     */
    public void setLeftPadding(int padding) {
        titleBar.setLeftPadding(padding);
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

    public View getTitleBar() {
        return getToolbarLayout();
    }
}
