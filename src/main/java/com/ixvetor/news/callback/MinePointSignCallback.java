/*
 * Listener with separate handlers for a MinePoint object and a SignInfo object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.MinePoint;
import com.ixvetor.news.entities.SignInfo;

public interface MinePointSignCallback {
    void onMinePointReceived(MinePoint minePoint);
    void onSignInfoReceived(SignInfo signInfo);
}
