/*
 * Flat record of seven strings: a member id, the membermark id, bus id, info type and title, a
 * detail URL and a datetime. Nothing is parsed or checked, so datetime keeps whatever text format
 * it was set with and detailUrl is not validated as a URL. Every field is null until its setter is
 * called.
 */
package com.ixvetor.news.entities;

public class Collect {

    private String datetime;
    private String detailUrl;
    private String memberId;
    /**
     * membermarkBusId and membermarkId are separate values, so setting one does not fill the
     * other.
     */
    private String membermarkBusId;
    private String membermarkId;
    private String membermarkInfoType;
    private String membermarkTitle;

    public String getDatetime() {
        return datetime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMembermarkBusId() {
        return membermarkBusId;
    }

    public String getMembermarkId() {
        return membermarkId;
    }

    public String getMembermarkInfoType() {
        return membermarkInfoType;
    }

    public String getMembermarkTitle() {
        return membermarkTitle;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMembermarkBusId(String membermarkBusId) {
        this.membermarkBusId = membermarkBusId;
    }

    public void setMembermarkId(String membermarkId) {
        this.membermarkId = membermarkId;
    }

    public void setMembermarkInfoType(String membermarkInfoType) {
        this.membermarkInfoType = membermarkInfoType;
    }

    public void setMembermarkTitle(String membermarkTitle) {
        this.membermarkTitle = membermarkTitle;
    }
}
