package com.ixvetor.news.events;

/**
 * Count starts at zero until setCount is called.
 */
public class CountEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
