// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMContactManager: contacts, friend
// requests and the blacklist, all held by the chat server (chat_contact_*, chat_blacklist_*). Friend
// requests and contact changes made by other accounts arrive with the client's poll and go to the
// contact listener.
package com.hyphenate.chat;

import com.alibaba.fastjson.JSONArray;
import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private final EMClient client;
    private volatile EMContactListener listener;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return names(client.transport().post("chat_contacts", "user", signedIn()));
    }

    /** Sends a friend request; the other account sees it as an invitation with the reason. */
    public void addContact(String username, String reason) throws HyphenateException {
        client.transport().post("chat_contact_add", "user", signedIn(), "to", username, "reason", reason);
    }

    public void deleteContact(String username) throws HyphenateException {
        client.transport().post("chat_contact_delete", "user", signedIn(), "to", username);
    }

    /** Accepts the friend request the account got from username: both become contacts. */
    public void acceptInvitation(String username) throws HyphenateException {
        client.transport().post("chat_contact_accept", "user", signedIn(), "from", username);
        EMContactListener current = listener;
        if (current != null) {
            current.onContactAdded(username);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        client.transport().post("chat_contact_decline", "user", signedIn(), "from", username);
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        return names(client.transport().post("chat_blacklist", "user", signedIn()));
    }

    /** The server refuses messages from a blacklisted account to this one. */
    public void addUserToBlackList(String username) throws HyphenateException {
        client.transport().post("chat_blacklist_add", "user", signedIn(), "to", username);
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        client.transport().post("chat_blacklist_remove", "user", signedIn(), "to", username);
    }

    /** A contact event the poll brought: invite, accepted, declined or deleted, from an account. */
    void onServerEvent(String kind, String from, String reason) {
        EMContactListener current = listener;
        if (current == null) {
            return;
        }
        if ("invite".equals(kind)) {
            current.onContactInvited(from, reason);
        } else if ("accepted".equals(kind)) {
            current.onFriendRequestAccepted(from);
        } else if ("declined".equals(kind)) {
            current.onFriendRequestDeclined(from);
        } else if ("deleted".equals(kind)) {
            current.onContactDeleted(from);
        }
    }

    private String signedIn() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(ChatTransport.NOT_LOGGED_IN, "not signed in to the chat server");
        }
        return user;
    }

    private static List<String> names(Object data) {
        List<String> names = new ArrayList<String>();
        if (data instanceof JSONArray) {
            for (Object name : (JSONArray) data) {
                names.add(String.valueOf(name));
            }
        }
        return names;
    }
}
