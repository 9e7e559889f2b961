/*
 * Single-method listener that receives a BaseSns bean from the sns plugin package.
 */
package com.ixvetor.news.callback;

import com.ixvetor.plugin.sns.bean.BaseSns;

public interface BaseSnsCallback {
    void onBaseSnsReceived(BaseSns data);
}
