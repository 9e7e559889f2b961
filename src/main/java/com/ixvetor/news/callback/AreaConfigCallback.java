/*
 * Single-method listener that is handed one AreaConfigBean.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.AreaConfigBean;

public interface AreaConfigCallback {
    void onAreaConfigReceived(AreaConfigBean bean);
}
