/*
 * Part of the news server's stand-in for local runs and tests: the chat server that the Hyphenate
 * stand-in (stubs/java/com/hyphenate) talks to instead of the vendor's servers. Chat accounts are the
 * members' easemobAccount/easemobPassword. Contacts, friend requests, blacklists and what waits to
 * be fetched are tables of the store:
 *   chatContacts  {user, contact}        one row each way
 *   chatInvites   {from, to, reason}     friend requests not yet answered
 *   chatBlacklist {user, blocked}        blocked may not send to user
 *   chatQueue     {to, kind, from, ...}  messages and contact events, fetched by chat_poll in order
 * Account names are compared in lower case.
 */
package com.ixvetor.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ChatEndpoints {
    /** No such chat account. */
    static final int NO_SUCH_USER = 204;
    /** Wrong chat password. */
    static final int WRONG_PASSWORD = 202;
    /** The receiver has blocked the sender. */
    static final int BLOCKED = 210;

    private final Store db;

    private ChatEndpoints(Store db) {
        this.db = db;
    }

    /** Adds the chat endpoints (chat_*.do) to the routes. */
    static void register(Routes r, Store db) {
        ChatEndpoints chat = new ChatEndpoints(db);
        r.post("chat_login", chat::login);
        r.post("chat_send", chat::send);
        r.post("chat_poll", chat::poll);
        r.post("chat_contacts", chat::contacts);
        r.post("chat_contact_add", chat::invite);
        r.post("chat_contact_accept", chat::accept);
        r.post("chat_contact_decline", chat::decline);
        r.post("chat_contact_delete", chat::deleteContact);
        r.post("chat_blacklist", chat::blacklist);
        r.post("chat_blacklist_add", chat::block);
        r.post("chat_blacklist_remove", chat::unblock);
    }

    // ---- accounts ----

    private JSONObject member(String account) {
        for (JSONObject m : db.table("members")) {
            if (account.equalsIgnoreCase(m.getString("easemobAccount"))) {
                return m;
            }
        }
        return null;
    }

    /** The account named by the field, which must exist, in lower case. */
    private String account(Request rq, String field) {
        String account = rq.need(field, "No chat account given").toLowerCase();
        if (member(account) == null) {
            throw new Refusal(NO_SUCH_USER, "No such chat account: " + account);
        }
        return account;
    }

    /** user, password: checks the member's chat password. */
    private Object login(Request rq) {
        String account = rq.need("user", "No chat account given");
        JSONObject m = member(account);
        if (m == null) {
            throw new Refusal(NO_SUCH_USER, "No such chat account: " + account);
        }
        if (!rq.str("password", "").equals(m.getString("easemobPassword"))) {
            throw new Refusal(WRONG_PASSWORD, "Wrong chat password");
        }
        return null;
    }

    // ---- messages ----

    /** from, to, msgId, type, chatType, body, attrs, time: queued for the receiver. */
    private Object send(Request rq) {
        String from = account(rq, "from");
        String to = account(rq, "to");
        if (blocks(to, from)) {
            throw new Refusal(BLOCKED, "The receiver does not accept your messages");
        }
        JSONObject envelope = envelope(to, "message", from);
        envelope.put("msgId", rq.need("msgId", "No message id given"));
        envelope.put("type", rq.str("type", "TXT"));
        envelope.put("chatType", rq.str("chatType", "Chat"));
        envelope.put("body", rq.str("body"));
        envelope.put("attrs", rq.str("attrs", "{}"));
        envelope.put("time", Long.parseLong(rq.str("time", String.valueOf(System.currentTimeMillis()))));
        return null;
    }

    /** user: hands over (and drops) what waits for the account, oldest first. */
    private Object poll(Request rq) {
        String user = account(rq, "user");
        List<JSONObject> out = new ArrayList<>();
        for (Iterator<JSONObject> it = db.table("chatQueue").iterator(); it.hasNext(); ) {
            JSONObject envelope = it.next();
            if (user.equals(envelope.getString("to"))) {
                out.add(envelope);
                it.remove();
            }
        }
        return out;
    }

    private JSONObject envelope(String to, String kind, String from) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("to", to);
        envelope.put("kind", kind);
        envelope.put("from", from);
        db.table("chatQueue").add(envelope);
        return envelope;
    }

    // ---- contacts ----

    /** user: the account's contacts. */
    private Object contacts(Request rq) {
        return names("chatContacts", "user", account(rq, "user"), "contact");
    }

    private boolean contacts(String user, String other) {
        return names("chatContacts", "user", user, "contact").contains(other);
    }

    /** user, to, reason: a friend request, which replaces an earlier one to the same account. */
    private Object invite(Request rq) {
        String user = account(rq, "user");
        String to = account(rq, "to");
        if (user.equals(to)) {
            throw new Refusal("You cannot add yourself");
        }
        if (contacts(user, to)) {
            throw new Refusal("Already your contact");
        }
        if (blocks(to, user)) {
            throw new Refusal(BLOCKED, "The account does not accept your requests");
        }
        removePair("chatInvites", "from", user, "to", to);
        JSONObject invite = new JSONObject(true);
        invite.put("from", user);
        invite.put("to", to);
        invite.put("reason", rq.str("reason", ""));
        db.table("chatInvites").add(invite);
        envelope(to, "invite", user).put("reason", invite.getString("reason"));
        return null;
    }

    /** user, from: accepts the request from that account; both become contacts. */
    private Object accept(Request rq) {
        String user = account(rq, "user");
        String from = account(rq, "from");
        if (!removePair("chatInvites", "from", from, "to", user)) {
            throw new Refusal("No friend request from " + from);
        }
        if (!contacts(user, from)) {
            addPair("chatContacts", "user", user, "contact", from);
            addPair("chatContacts", "user", from, "contact", user);
        }
        envelope(from, "accepted", user);
        return null;
    }

    /** user, from: declines the request from that account. */
    private Object decline(Request rq) {
        String user = account(rq, "user");
        String from = account(rq, "from");
        if (!removePair("chatInvites", "from", from, "to", user)) {
            throw new Refusal("No friend request from " + from);
        }
        envelope(from, "declined", user);
        return null;
    }

    /** user, to: ends the contact both ways; the other account is told. */
    private Object deleteContact(Request rq) {
        String user = account(rq, "user");
        String to = account(rq, "to");
        if (!removePair("chatContacts", "user", user, "contact", to)) {
            throw new Refusal("Not your contact: " + to);
        }
        removePair("chatContacts", "user", to, "contact", user);
        envelope(to, "deleted", user);
        return null;
    }

    // ---- blacklist ----

    /** user: the accounts the user has blocked. */
    private Object blacklist(Request rq) {
        return names("chatBlacklist", "user", account(rq, "user"), "blocked");
    }

    private boolean blocks(String user, String other) {
        return names("chatBlacklist", "user", user, "blocked").contains(other);
    }

    /** user, to: blocks the account's messages and requests. */
    private Object block(Request rq) {
        String user = account(rq, "user");
        String to = account(rq, "to");
        if (!blocks(user, to)) {
            addPair("chatBlacklist", "user", user, "blocked", to);
        }
        return null;
    }

    /** user, to: takes the account off the blacklist. */
    private Object unblock(Request rq) {
        String user = account(rq, "user");
        String to = account(rq, "to");
        if (!removePair("chatBlacklist", "user", user, "blocked", to)) {
            throw new Refusal("Not on your blacklist: " + to);
        }
        return null;
    }

    // ---- pair tables ----

    private List<String> names(String table, String keyField, String key, String valueField) {
        List<String> out = new ArrayList<>();
        for (JSONObject row : db.where(table, keyField, key)) {
            out.add(row.getString(valueField));
        }
        return out;
    }

    private void addPair(String table, String field1, String value1, String field2, String value2) {
        JSONObject row = new JSONObject(true);
        row.put(field1, value1);
        row.put(field2, value2);
        db.table(table).add(row);
    }

    private boolean removePair(String table, String field1, String value1, String field2, String value2) {
        boolean removed = false;
        for (Iterator<JSONObject> it = db.table(table).iterator(); it.hasNext(); ) {
            JSONObject row = it.next();
            if (value1.equals(row.getString(field1)) && value2.equals(row.getString(field2))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
