package com.ixvetor.libs.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small menu of text items shown over a view; a tap on an item tells the listener and closes it.
 */
public class PopupMenuDialog {

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(PopupMenuDialog dialog, int position, int itemId);
    }

    private final Context context;
    private final int style;
    private final List<PopupMenuItem> items = new ArrayList<>();
    private OnMenuItemSelectedListener listener;
    private PopupWindow window;

    /**
     * @param style 0 lays the items out in a row, any other value in a column
     */
    public PopupMenuDialog(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    public void addItem(PopupMenuItem item) {
        items.add(item);
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(style == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.DKGRAY);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final PopupMenuItem item = items.get(i);
            TextView text = new TextView(context);
            text.setText(item.getTitle());
            text.setTextColor(Color.WHITE);
            text.setPadding(padding, padding, padding, padding);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onMenuItemSelected(PopupMenuDialog.this, position, item.getItemId());
                    }
                }
            });
            layout.addView(text);
        }
        window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
