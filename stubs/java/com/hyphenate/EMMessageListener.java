// Stands in for the Hyphenate chat SDK's com.hyphenate.EMMessageListener: told about messages that
// arrive for the signed-in account and about a sent message changing its status. Called on the
// SDK's worker thread.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
