// Stands in for the Hyphenate chat SDK's com.hyphenate.chat.EMGroupManager. The news server has no
// chat groups, so this keeps the groups this device knows of in memory; an application or invitation
// for a group it does not know fails.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    static final int GROUP_INVALID_ID = 600;

    private final EMClient client;
    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** Groups live only in memory for the session, so there is nothing stored to load. */
    public void loadAllGroups() {
    }

    public void acceptApplication(String username, String groupId) throws HyphenateException {
        requireGroup(groupId).addMember(username);
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        requireGroup(groupId);
    }

    public void acceptInvitation(String groupId, String inviter) throws HyphenateException {
        requireGroup(groupId).addMember(client.getCurrentUser());
    }

    public void declineInvitation(String groupId, String inviter, String reason) throws HyphenateException {
        requireGroup(groupId);
    }

    synchronized void clear() {
        groups.clear();
    }

    private synchronized EMGroup requireGroup(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(GROUP_INVALID_ID, "no such group: " + groupId);
        }
        return group;
    }
}
