/*
 * Single-method listener that receives one Lable object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.Lable;

public interface LableCallback {
    void onLableReceived(Lable lable);
}
