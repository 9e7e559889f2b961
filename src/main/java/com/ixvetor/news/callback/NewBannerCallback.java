/*
 * Single-method listener receiving a list of NewBanner entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.NewBanner;

import java.util.List;

public interface NewBannerCallback {
    void onBannersReceived(List<NewBanner> data);
}
