// Stands in for the Hyphenate chat SDK's com.hyphenate.EMContactListener: friend requests and contact
// changes made by other accounts (or by this one, for onContactAdded). Called on the SDK's worker
// thread.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
