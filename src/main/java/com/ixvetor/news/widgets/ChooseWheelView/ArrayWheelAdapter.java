package com.ixvetor.news.widgets.ChooseWheelView;

/**
 * A wheel over the items of an array.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < items.length) {
            return String.valueOf(items[index]);
        }
        return null;
    }
}
