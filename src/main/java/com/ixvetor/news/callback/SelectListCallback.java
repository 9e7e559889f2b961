/*
 * Single-method listener receiving a list of SelectList entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.SelectList;

import java.util.List;

public interface SelectListCallback {
    void onSelectListReceived(List<SelectList> list);
}
