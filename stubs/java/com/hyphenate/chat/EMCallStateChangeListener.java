// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMCallStateChangeListener. Calls are a
// device here (see EMCallManager): no call ever changes state, so the listener has nothing to hear.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
}
