/*
 * Holds one list entry as a plain serializable data bean, with no logic, checks or defaults beyond
 * Java's own. Each field is private and reached only through a get/set pair that reads or writes
 * it directly, so the object carries whatever a caller or a reflective mapper puts into it. Unset
 * strings and the list read back as null, ints as 0 and the boolean as false. Most flags are kept
 * as strings, so callers must compare text rather than test booleans. The nested KeywordsBean type
 * supplies the elements of the keywords list.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

public class InfoListBean implements Serializable{

    /**
     * The ai-prefixed strings form their own group beside the info-prefixed ones; nothing in this
     * class ties the two groups together or checks that they are filled together.
     */
    private String aiCompanyName;
    private String aiDescribe;
    private String aiId;
    private String aiTitle;
    private String aiToId;
    private String aiToId2;
    private String aiToType;
    private String aiToUrl;
    private String aiType;
    private String areaId;
    private String fistValidImage;
    private String hasImg;
    /**
     * Kept as an int here, unlike the string form of the same-named field in InfomationBean, so
     * code moving values between the two beans must convert.
     */
    private int hits;
    private String infoCentreId;
    private String infoContent;
    private String infoImage;
    private String infoImageSecond;
    private String infoImageThirdly;
    /**
     * The raw start time and its formatted variant are separate fields that are set independently;
     * nothing recomputes one from the other.
     */
    private String infoStartTime;
    private String infoStartTimeFormat;
    private String infoTitle;
    private String infoTypeId;
    private String isHrttTop;
    private String isPopup;
    private String isPromotion;
    /**
     * An int, so an entry that never had it set reads as 0 rather than null.
     */
    private int isSuperTopOrder;
    private String promotionName;
    private String promotionUrl;
    private String quoteFrom;
    private String showSymposium;
    private String subContent;
    private String symposiumId;
    /**
     * Flag-style fields here are strings, so a missing value is null and differs from any text
     * value.
     */
    private String isAd;
    private String auditTime;
    private String infoTitleFullSpell;
    private String infoTitleSimpleSpell;
    private String auditTimeFormat;
    /**
     * Only this flag is a real boolean; it starts false and changes only through setRead.
     */
    private boolean isRead;
    private String isOutLink;
    /**
     * Filled only by setKeywords; it stays null until then.
     */
    private List<KeywordsBean> keywords;


    public String getAiCompanyName() {
        return aiCompanyName;
    }

    public String getAiDescribe() {
        return aiDescribe;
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

    public String getAreaId() {
        return areaId;
    }


    public String getFistValidImage() {
        return fistValidImage;
    }

    public String getHasImg() {
        return hasImg;
    }

    /**
     * Returns 0 both when no count was set and when the count really is zero; the two cases cannot
     * be told apart.
     */
    public int getHits() {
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

    public String getInfoStartTimeFormat() {
        return infoStartTimeFormat;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    public String getIsHrttTop() {
        return isHrttTop;
    }

    public String getIsPopup() {
        return isPopup;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public int getIsSuperTopOrder() {
        return isSuperTopOrder;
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

    public void setAiCompanyName(String aiCompanyName) {
        this.aiCompanyName = aiCompanyName;
    }

    public void setAiDescribe(String aiDescribe) {
        this.aiDescribe = aiDescribe;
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

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setFistValidImage(String fistValidImage) {
        this.fistValidImage = fistValidImage;
    }

    public void setHasImg(String hasImg) {
        this.hasImg = hasImg;
    }

    public void setHits(int hits) {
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

    public void setInfoStartTimeFormat(String infoStartTimeFormat) {
        this.infoStartTimeFormat = infoStartTimeFormat;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public void setIsHrttTop(String isHrttTop) {
        this.isHrttTop = isHrttTop;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setIsSuperTopOrder(int isSuperTopOrder) {
        this.isSuperTopOrder = isSuperTopOrder;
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

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getInfoTitleFullSpell() {
        return infoTitleFullSpell;
    }

    public void setInfoTitleFullSpell(String infoTitleFullSpell) {
        this.infoTitleFullSpell = infoTitleFullSpell;
    }

    public String getInfoTitleSimpleSpell() {
        return infoTitleSimpleSpell;
    }

    public void setInfoTitleSimpleSpell(String infoTitleSimpleSpell) {
        this.infoTitleSimpleSpell = infoTitleSimpleSpell;
    }

    public String getAuditTimeFormat() {
        return auditTimeFormat;
    }

    public void setAuditTimeFormat(String auditTimeFormat) {
        this.auditTimeFormat = auditTimeFormat;
    }

    public String getIsOutLink() {
        return isOutLink;
    }

    public void setIsOutLink(String isOutLink) {
        this.isOutLink = isOutLink;
    }

    /**
     * The isRead/setRead pair follows the Java Beans boolean rule, so bean introspection sees a
     * property named read while the field itself is named isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    /**
     * Stores the given reference as is; passing null clears the keywords and later reads return
     * null.
     */
    public void setKeywords(List<KeywordsBean> keywords) {
        this.keywords = keywords;
    }

    /**
     * Must stay Serializable because the outer bean holds a list of these; serializing an outer
     * instance whose list has elements would otherwise throw NotSerializableException.
     */
    public static class KeywordsBean implements Serializable {
        /**
         * Shares its name with the outer list field but holds a single string per element, paired
         * with keywordsId.
         */
        private String keywords;
        private String keywordsId;

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getKeywordsId() {
            return keywordsId;
        }

        public void setKeywordsId(String keywordsId) {
            this.keywordsId = keywordsId;
        }
    }

}
