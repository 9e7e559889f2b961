/*
 * Base screen for editing pages that adds a right-hand text action and an edit menu to the
 * ToolBarActivity toolbar. initViews sends the right text to onNavigationClick and every menu item
 * to onMenuItemClick2, which subclasses override. The edit item starts hidden until
 * showEditMenuItem is called. Helpers show and hide the soft keyboard.
 */
package com.ixvetor.news.ui.mine.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.news.R;

@SuppressLint("InflateParams")
public abstract class EditorActionBarActivity extends ToolBarActivity {

    protected void showKeyboard(View view) {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, 2);
    }

    protected void setRightText(String text) {
        setRightText(text, null);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setRightText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClick();
            }
        });
        setMenu(R.menu.menu_edit, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every menu item, not only edit, goes to onMenuItemClick2, and the click is
                // reported as consumed.
                onMenuItemClick2();
                return true;
            }
        });

        Menu menu = getToolbar().getMenu();
        // Hidden here; only showEditMenuItem makes it visible again.
        menu.findItem(R.id.edit).setVisible(false);
    }

    public void onNavigationClick() {
    }

    public void onMenuItemClick2() {
    }

    protected void hideKeyboard2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view in the window, since the window token is read from
        // getCurrentFocus().
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    protected void showEditMenuItem() {
        Menu menu = getToolbar().getMenu();
        menu.findItem(R.id.edit).setVisible(true);
    }

    protected void showSubmitButton() {
        // Passes a null listener, unlike the label set up in initViews.
        setRightText("提交", null);
    }

}
