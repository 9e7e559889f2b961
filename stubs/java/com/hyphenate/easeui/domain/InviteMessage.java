// Stands in for EaseUI's com.hyphenate.easeui.domain.InviteMessage: one friend request (or group
// application or invitation) and what became of it, as InviteMessgeDao stores it. The head image and
// nickname are filled in by the app from its own member data and are not stored.
package com.hyphenate.easeui.domain;

public class InviteMessage {

    /** Stored by ordinal: new values go at the end. */
    public enum InviteMesageStatus {
        /** another account asks to be a friend */
        BEINVITEED,
        /** another account applies to join a group */
        BEAPPLYED,
        /** this account is invited to a group */
        GROUPINVITATION,
        /** this account agreed */
        AGREED,
        /** this account refused */
        REFUSED,
        /** the other account agreed to this account's request */
        BEAGREED,
        GROUPINVITATION_ACCEPTED,
        GROUPINVITATION_DECLINED
    }

    private int id;
    private String from;
    private long time;
    private String reason;
    private InviteMesageStatus status;
    private String groupId;
    private String groupName;
    private String groupInviter;
    private String headImg;
    private String nickName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMesageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMesageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
