/*
 * Holds one flash-news item as serializable String fields plus a local isRead flag, with
 * pass-through getters and setters. Coordinates, times and state codes stay as text, so any code
 * that needs numbers or dates must parse them. isRead starts false and changes only through
 * setRead.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 *惊喜快讯
 */
public class NewHotSpotInfo implements Serializable {
    private String detailsUrl;
    private String easemobAccount;
    private String id;
    private String inputTime;
    private String isPut;
    /**
     * Latitude and longitude are Strings; code that parses them with Double.parseDouble must
     * handle null, empty or malformed text, because nothing here checks them.
     */
    private String latitude;
    private String longitude;
    private String memberPetName;
    /**
     * serviceState and serviceStateName are set separately; the name is not looked up from the
     * state, so they disagree if only one of them is changed.
     */
    private String serviceState;
    private String serviceStateName;
    private String serviceTypeName;
    /**
     * startTime and inputTime are stored as given, in whatever format they arrive; no format is
     * checked here.
     */
    private String startTime;
    private String subContent;
    private String tel;
    private String title;
    private String titleImgUrl;
    private String type;
    /**
     * Starts false on each new instance; it is not transient, so serializing the item carries the
     * read mark along with it.
     */
    private boolean isRead = false;

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getId() {
        return id;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getIsPut() {
        return isPut;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public String getServiceState() {
        return serviceState;
    }

    public String getServiceStateName() {
        return serviceStateName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTel() {
        return tel;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Uses the is-prefix bean form for a boolean, so bean-based tools see a property named read,
     * which pairs with setRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setIsPut(String isPut) {
        this.isPut = isPut;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    /**
     * Only flips the local read flag; no other field changes.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public void setServiceStateName(String serviceStateName) {
        this.serviceStateName = serviceStateName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
