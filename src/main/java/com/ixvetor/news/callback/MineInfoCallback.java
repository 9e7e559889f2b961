/*
 * Single-method listener that receives one MineInfoMess object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.MineInfoMess;

public interface MineInfoCallback {
    void onMineInfoReceived(MineInfoMess mess);
}
