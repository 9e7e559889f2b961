package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * The splash ad: waType "1" an image (waImg), "2" a zipped web page (waFile), shown waImgSecond seconds.
 */
public class WelcomeAd implements Serializable {
    private String waType;
    private String waImg;
    private String waFile;
    private int waImgSecond;
    private String isAd;
    private String aiId;
    private String aiType;
    private String aiTitle;
    private String aiToId;
    private String aiToId2;
    private String aiToType;
    private String aiToUrl;

    public String getWaType() {
        return waType;
    }

    public void setWaType(String waType) {
        this.waType = waType;
    }

    public String getWaImg() {
        return waImg;
    }

    public void setWaImg(String waImg) {
        this.waImg = waImg;
    }

    public String getWaFile() {
        return waFile;
    }

    public void setWaFile(String waFile) {
        this.waFile = waFile;
    }

    public int getWaImgSecond() {
        return waImgSecond;
    }

    public void setWaImgSecond(int waImgSecond) {
        this.waImgSecond = waImgSecond;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getAiId() {
        return aiId;
    }

    public void setAiId(String aiId) {
        this.aiId = aiId;
    }

    public String getAiType() {
        return aiType;
    }

    public void setAiType(String aiType) {
        this.aiType = aiType;
    }

    public String getAiTitle() {
        return aiTitle;
    }

    public void setAiTitle(String aiTitle) {
        this.aiTitle = aiTitle;
    }

    public String getAiToId() {
        return aiToId;
    }

    public void setAiToId(String aiToId) {
        this.aiToId = aiToId;
    }

    public String getAiToId2() {
        return aiToId2;
    }

    public void setAiToId2(String aiToId2) {
        this.aiToId2 = aiToId2;
    }

    public String getAiToType() {
        return aiToType;
    }

    public void setAiToType(String aiToType) {
        this.aiToType = aiToType;
    }

    public String getAiToUrl() {
        return aiToUrl;
    }

    public void setAiToUrl(String aiToUrl) {
        this.aiToUrl = aiToUrl;
    }
}
