/*
 * Single-method listener receiving a string list together with an int position.
 */
package com.ixvetor.news.callback;

import java.util.List;

public interface StringListIndexCallback {
    void onStringsWithIndexReceived(List<String> datas, int pos);
}
