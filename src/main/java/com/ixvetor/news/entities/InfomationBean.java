/*
 * Holds one information item as a serializable bean with a direct getter and setter for each field
 * and no checks. Its fields largely share names with InfoListBean, but here every scalar,
 * including hits and isSuperTopOrder, is a string, so values copied between the two beans need
 * conversion. It adds newsContent beside infoContent and a plain string list named words. Unset
 * fields read back as null.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

public class InfomationBean implements Serializable {

    private String areaId;
    private String fistValidImage;
    private String hasImg;
    /**
     * A string here, not an int as in InfoListBean; any arithmetic or sorting by this count must
     * parse it first and handle null or non-numeric text.
     */
    private String hits;
    private String infoCentreId;
    private String infoContent;
    private String infoImage;
    private String infoImageSecond;
    private String infoImageThirdly;
    private String infoStartTime;
    private String infoTitle;
    private String infoTypeId;
    private String isPopup;
    private String isPromotion;
    /**
     * Also a string, so ordering by it as text puts "10" before "9"; parse before comparing as
     * numbers.
     */
    private String isSuperTopOrder;
    /**
     * Stored separately from infoContent; setting one never changes the other.
     */
    private String newsContent;
    private String promotionName;
    private String promotionUrl;
    private String quoteFrom;
    private String showSymposium;
    private String subContent;
    private String symposiumId;
    /**
     * Null until setWords is called; the getter hands back the same list object that was stored.
     */
    private List<String> words;

    public String getAreaId() {
        return areaId;
    }

    public String getFistValidImage() {
        return fistValidImage;
    }

    public String getHasImg() {
        return hasImg;
    }

    public String getHits() {
        return hits;
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public String getInfoImageSecond() {
        return infoImageSecond;
    }

    public String getInfoImageThirdly() {
        return infoImageThirdly;
    }

    public String getInfoStartTime() {
        return infoStartTime;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    public String getIsPopup() {
        return isPopup;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getIsSuperTopOrder() {
        return isSuperTopOrder;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getQuoteFrom() {
        return quoteFrom;
    }

    public String getShowSymposium() {
        return showSymposium;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getSymposiumId() {
        return symposiumId;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this bean.
     */
    public List<String> getWords() {
        return words;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setFistValidImage(String fistValidImage) {
        this.fistValidImage = fistValidImage;
    }

    public void setHasImg(String hasImg) {
        this.hasImg = hasImg;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public void setInfoImageSecond(String infoImageSecond) {
        this.infoImageSecond = infoImageSecond;
    }

    public void setInfoImageThirdly(String infoImageThirdly) {
        this.infoImageThirdly = infoImageThirdly;
    }

    public void setInfoStartTime(String infoStartTime) {
        this.infoStartTime = infoStartTime;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setIsSuperTopOrder(String isSuperTopOrder) {
        this.isSuperTopOrder = isSuperTopOrder;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public void setQuoteFrom(String quoteFrom) {
        this.quoteFrom = quoteFrom;
    }

    public void setShowSymposium(String showSymposium) {
        this.showSymposium = showSymposium;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setSymposiumId(String symposiumId) {
        this.symposiumId = symposiumId;
    }

    /**
     * Keeps the given reference without copying; null is accepted and later returned as is.
     */
    public void setWords(List<String> words) {
        this.words = words;
    }
}
