/*
 * Callback that reports one int position to its receiver.
 */
package com.ixvetor.news.ui.listener;

public interface PositionCallback {
    void onPosition(int position);
}
