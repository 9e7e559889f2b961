package com.ixvetor.news.widgets.ChooseWheelView;

/**
 * The items of a wheel.
 */
public interface WheelAdapter {
    int getItemsCount();

    /** The text of the item at index, or null when there is none. */
    String getItem(int index);
}
