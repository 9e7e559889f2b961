/*
 * Single-method listener that receives one CitysBean object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.CitysBean;

public interface CitysCallback {
    void onCitysReceived(CitysBean citys);
}
