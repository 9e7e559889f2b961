package com.ixvetor.libs.utils;

/**
 * One entry of a PopupMenuDialog: the id the listener gets and the text shown.
 */
public class PopupMenuItem {
    private final int itemId;
    private final String title;

    public PopupMenuItem(int itemId, String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }
}
