/*
 * Single-method listener that receives one UnreadNumber object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.UnreadNumber;

public interface UnreadNumberCallback {
    void onUnreadNumberReceived(UnreadNumber data);
}
