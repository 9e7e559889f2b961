package com.ixvetor.news.callback;

/**
 * Hears one value, whatever its type.
 */
public interface ValueCallback2 {
    void onValueReceived(Object value);
}
