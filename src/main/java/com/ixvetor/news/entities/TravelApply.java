package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * A sign-up for a trip; travelApplyState "1" can still be withdrawn. descOptv is whether the list shows it unfolded.
 */
public class TravelApply implements Serializable {
    private String travelApplyId;
    private String travelTitle;
    private String memberName;
    private String inputTime;
    private String replyContent;
    private String replyTime;
    private String travelApplyState;
    private boolean descOptv;

    public String getTravelApplyId() {
        return travelApplyId;
    }

    public void setTravelApplyId(String travelApplyId) {
        this.travelApplyId = travelApplyId;
    }

    public String getTravelTitle() {
        return travelTitle;
    }

    public void setTravelTitle(String travelTitle) {
        this.travelTitle = travelTitle;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getTravelApplyState() {
        return travelApplyState;
    }

    public void setTravelApplyState(String travelApplyState) {
        this.travelApplyState = travelApplyState;
    }

    public boolean isDescOptv() {
        return descOptv;
    }

    public void setDescOptv(boolean descOptv) {
        this.descOptv = descOptv;
    }
}
