package com.ixvetor.news.events;

/**
 * initialValue is static, so changing it affects every instance and caller.
 */
public class CounterEvent {
    private int value;
    public static int initialValue = 1;

    public void setValue(int value) {
        this.value = value;
    }
}
