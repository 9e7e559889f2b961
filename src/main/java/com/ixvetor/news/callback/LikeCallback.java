/*
 * Single-method listener that receives one Like object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.Like;

public interface LikeCallback {
    void onLikeReceived(Like likeInfo);
}
