package com.ixvetor.news.events.share;

import com.ixvetor.news.entities.ShareContent;

/**
 * Receives the share content from a successful share-content request.
 */
public interface ShareListener {
    void onShareContent(ShareContent shareContent);
}
