/*
 * Single-method listener that receives one ResultUrl object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.ResultUrl;

public interface ResultUrlCallback {
    void onResultUrlReceived(ResultUrl info);
}
