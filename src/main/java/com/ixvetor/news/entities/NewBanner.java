/*
 * Holds one banner entry as eleven String fields, each with a getter and setter that pass the
 * value through unchanged. No method here links one field to another, so any choice between the
 * target id fields and the URL field is made outside this class.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * 顶部的广告
 */
public class NewBanner implements Serializable {
    /**
     * Every field, isAd included, is kept as the String it was set to, so callers compare with
     * equals rather than parse. Serialization writes the fields declared here.
     */
    private String aiCompanyName;
    private String aiId;
    private String aiTitle;
    /**
     * aiToId and aiToId2 are separate slots; setting one leaves the other unchanged.
     */
    private String aiToId;
    private String aiToId2;
    private String aiToType;
    private String aiToUrl;
    private String aiType;
    private String baId;
    /**
     * Kept exactly as given; no URL check or trimming is done here.
     */
    private String baImg;
    private String isAd;

    public String getAiCompanyName() {
        return aiCompanyName;
    }

    public String getAiId() {
        return aiId;
    }

    public String getAiTitle() {
        return aiTitle;
    }

    public String getAiToId() {
        return aiToId;
    }

    public String getAiToId2() {
        return aiToId2;
    }

    public String getAiToType() {
        return aiToType;
    }

    public String getAiToUrl() {
        return aiToUrl;
    }

    public String getAiType() {
        return aiType;
    }

    public String getBaId() {
        return baId;
    }

    public String getBaImg() {
        return baImg;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setAiCompanyName(String aiCompanyName) {
        this.aiCompanyName = aiCompanyName;
    }

    public void setAiId(String aiId) {
        this.aiId = aiId;
    }

    public void setAiTitle(String aiTitle) {
        this.aiTitle = aiTitle;
    }

    public void setAiToId(String aiToId) {
        this.aiToId = aiToId;
    }

    public void setAiToId2(String aiToId2) {
        this.aiToId2 = aiToId2;
    }

    public void setAiToType(String aiToType) {
        this.aiToType = aiToType;
    }

    public void setAiToUrl(String aiToUrl) {
        this.aiToUrl = aiToUrl;
    }

    public void setAiType(String aiType) {
        this.aiType = aiType;
    }

    public void setBaId(String baId) {
        this.baId = baId;
    }

    public void setBaImg(String baImg) {
        this.baImg = baImg;
    }

    /**
     * Accepts null or any text; because nothing is checked, an unexpected value reaches every
     * reader of isAd unchanged.
     */
    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }
}
