/*
 * Single-method listener handed one String of text.
 */
package com.ixvetor.news.callback;

public interface ToastCallback {
    void onToastShown(String text);
}
