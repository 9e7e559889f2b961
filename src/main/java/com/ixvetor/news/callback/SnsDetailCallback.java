/*
 * Listener with four handlers: BaseSnsPraises and BaseSnsComments lists from the sns plugin, an
 * untyped Object and a string.
 */
package com.ixvetor.news.callback;

import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;

import java.util.List;

public interface SnsDetailCallback {
    void onPraisesReceived(List<BaseSnsPraises> praisesList);
    void onValueReceived(Object object);
    void onTextReceived(String text);
    void onCommentsReceived(List<BaseSnsComments> commentsList);
}
