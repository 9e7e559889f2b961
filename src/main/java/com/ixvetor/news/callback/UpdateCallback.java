/*
 * Two handlers with the same Update parameter, told apart only by method.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.Update;

public interface UpdateCallback {
    void onUpdateReceived(Update update);
    void onUpdateChecked(Update update);
}
