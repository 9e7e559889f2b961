// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMGroup: a group's owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String owner;
    private final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String owner) {
        this.groupId = groupId;
        this.owner = owner;
        members.add(owner);
    }

    String getGroupId() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    synchronized void addMember(String username) {
        if (!members.contains(username)) {
            members.add(username);
        }
    }
}
