package com.ixvetor.libs.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu sliding up from the bottom of the screen: the menu items, then, set apart, the bottom
 * items (such as cancel). A click reports the entry's index to the listener and closes the menu;
 * the items count from 0 and the bottom items go on after them.
 */
public class MenuDialog extends DialogFragment {

    public interface OnMenuClickListener {
        void onClick(int position);
    }

    public interface OnMenuItemClickListener {
        void onClick(int position);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnMenuClickListener menuClickListener;
    private OnMenuItemClickListener menuItemClickListener;
    private OnItemClickListener itemClickListener;

    /**
     * @param items       the menu entries
     * @param bottomItems the entries set apart below them
     * @param gravity     the text gravity of the entries
     * @param colorRes    the text colour of the entries
     */
    public static MenuDialog newInstance(String[] items, String[] bottomItems, int gravity, int colorRes) {
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        args.putStringArray("bottomItems", bottomItems);
        args.putInt("gravity", gravity);
        args.putInt("colorRes", colorRes);
        MenuDialog dialog = new MenuDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void show(Activity activity) {
        show(((FragmentActivity) activity).getSupportFragmentManager(), "MenuDialog");
    }

    public void showMenu(Activity activity) {
        show(activity);
    }

    public void hideMenu() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String[] items = args.getStringArray("items");
        String[] bottomItems = args.getStringArray("bottomItems");
        int gravity = args.getInt("gravity");
        int textColor = ContextCompat.getColor(getActivity(), args.getInt("colorRes"));
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout menu = addGroup(root, 0);
        for (int i = 0; i < items.length; i++) {
            addEntry(menu, items[i], i, gravity, textColor, density);
        }
        if (bottomItems != null && bottomItems.length > 0) {
            LinearLayout bottom = addGroup(root, (int) (8 * density));
            for (int i = 0; i < bottomItems.length; i++) {
                addEntry(bottom, bottomItems[i], items.length + i, gravity, textColor, density);
            }
        }

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private LinearLayout addGroup(LinearLayout root, int topMargin) {
        LinearLayout group = new LinearLayout(getActivity());
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        root.addView(group, params);
        return group;
    }

    private void addEntry(LinearLayout group, String text, final int index, int gravity, int textColor, float density) {
        if (group.getChildCount() > 0) {
            View divider = new View(getActivity());
            divider.setBackgroundColor(Color.LTGRAY);
            group.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView entry = new TextView(getActivity());
        entry.setText(text);
        entry.setTextColor(textColor);
        entry.setTextSize(16);
        entry.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int padding = (int) (14 * density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onClick(index);
                }
                if (menuItemClickListener != null) {
                    menuItemClickListener.onClick(index);
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(index);
                }
                dismiss();
            }
        });
        group.addView(entry, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
