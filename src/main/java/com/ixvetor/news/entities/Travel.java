package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * A trip or life-service offer shown in lists and banners.
 */
public class Travel implements Serializable {
    private String travelId;
    private String travelTitle;
    private String travelImg;
    private String travelURL;
    private String subContent;
    private String companyLatitude;
    private String companyLongitude;
    private String travelMarketPriceStr;
    private String travelPreferentialPriceStr;
    private String memberPetName;
    private String easemobAccount;
    private boolean read;

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getTravelTitle() {
        return travelTitle;
    }

    public void setTravelTitle(String travelTitle) {
        this.travelTitle = travelTitle;
    }

    public String getTravelImg() {
        return travelImg;
    }

    public void setTravelImg(String travelImg) {
        this.travelImg = travelImg;
    }

    public String getTravelURL() {
        return travelURL;
    }

    public void setTravelURL(String travelURL) {
        this.travelURL = travelURL;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getCompanyLatitude() {
        return companyLatitude;
    }

    public void setCompanyLatitude(String companyLatitude) {
        this.companyLatitude = companyLatitude;
    }

    public String getCompanyLongitude() {
        return companyLongitude;
    }

    public void setCompanyLongitude(String companyLongitude) {
        this.companyLongitude = companyLongitude;
    }

    public String getTravelMarketPriceStr() {
        return travelMarketPriceStr;
    }

    public void setTravelMarketPriceStr(String travelMarketPriceStr) {
        this.travelMarketPriceStr = travelMarketPriceStr;
    }

    public String getTravelPreferentialPriceStr() {
        return travelPreferentialPriceStr;
    }

    public void setTravelPreferentialPriceStr(String travelPreferentialPriceStr) {
        this.travelPreferentialPriceStr = travelPreferentialPriceStr;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
