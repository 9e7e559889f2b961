/*
 * Single-method listener receiving InviteMessage entries from the hyphenate easeui domain package.
 */
package com.ixvetor.news.callback;

import com.hyphenate.easeui.domain.InviteMessage;

import java.util.List;

public interface InviteMessageCallback {
    void onInviteMessagesReceived(List<InviteMessage> data);
}
