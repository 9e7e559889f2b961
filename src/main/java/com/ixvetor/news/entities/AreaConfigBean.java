/*
 * Holds one area's configuration: identifiers, names, share suffix strings, search text,
 * coordinates as text, switches stored as Strings, a top title and two numbers. Compared with
 * AreaConfig it adds flashInfoMinutes, a long, so any code copying between the two must carry that
 * field across itself. Fields start null, or 0 for the numbers, and setters accept any value
 * without checks.
 */
package com.ixvetor.news.entities;

/**
 * Does not implement Serializable, so Java serialization rejects an instance with
 * NotSerializableException.
 */
public class AreaConfigBean {
    private String areaId;
    private String areaName;
    private String areaSimpleName;
    private String flag;
    /**
     * Kept as a raw long with no unit conversion and no range check, so negative or zero values
     * are stored as given. An unset bean also reports 0.
     */
    private long flashInfoMinutes;
    private String infoSearchText;
    private String informationShareSuffix;
    /**
     * As in AreaConfig, isFlashNews, isOnlyInfo and isShowLifeService hold text, so each check
     * against them is a string comparison that must handle null.
     */
    private String isFlashNews;
    private String isOnlyInfo;
    private String isShowLifeService;
    private String languageId;
    /**
     * Coordinates are Strings and converting them is left to the caller, since Double.parseDouble
     * throws on null or on non-numeric text.
     */
    private String latitude;
    private String lifeServiceShareSuffix;
    /**
     * Primitive int defaulting to 0, so a missing count and an explicit 0 read the same.
     */
    private int lifeShareInfoCount;
    private String lifeShareShareSuffix;
    private String longitude;
    private String topTitle;
    private String travelShareSuffix;


    /**
     * Each getter returns its field directly. Strings are immutable, so a returned value cannot
     * change this bean.
     */
    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaSimpleName() {
        return areaSimpleName;
    }

    public String getFlag() {
        return flag;
    }

    public long getFlashInfoMinutes() {
        return flashInfoMinutes;
    }

    public String getInfoSearchText() {
        return infoSearchText;
    }

    public String getInformationShareSuffix() {
        return informationShareSuffix;
    }

    public String getIsFlashNews() {
        return isFlashNews;
    }

    public String getIsOnlyInfo() {
        return isOnlyInfo;
    }

    public String getIsShowLifeService() {
        return isShowLifeService;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLifeServiceShareSuffix() {
        return lifeServiceShareSuffix;
    }

    public int getLifeShareInfoCount() {
        return lifeShareInfoCount;
    }

    public String getLifeShareShareSuffix() {
        return lifeShareShareSuffix;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getTravelShareSuffix() {
        return travelShareSuffix;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSimpleName(String areaSimpleName) {
        this.areaSimpleName = areaSimpleName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlashInfoMinutes(long flashInfoMinutes) {
        this.flashInfoMinutes = flashInfoMinutes;
    }

    public void setInfoSearchText(String infoSearchText) {
        this.infoSearchText = infoSearchText;
    }

    public void setInformationShareSuffix(String informationShareSuffix) {
        this.informationShareSuffix = informationShareSuffix;
    }

    public void setIsFlashNews(String isFlashNews) {
        this.isFlashNews = isFlashNews;
    }

    public void setIsOnlyInfo(String isOnlyInfo) {
        this.isOnlyInfo = isOnlyInfo;
    }

    public void setIsShowLifeService(String isShowLifeService) {
        this.isShowLifeService = isShowLifeService;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLifeServiceShareSuffix(String lifeServiceShareSuffix) {
        this.lifeServiceShareSuffix = lifeServiceShareSuffix;
    }

    public void setLifeShareInfoCount(int lifeShareInfoCount) {
        this.lifeShareInfoCount = lifeShareInfoCount;
    }

    public void setLifeShareShareSuffix(String lifeShareShareSuffix) {
        this.lifeShareShareSuffix = lifeShareShareSuffix;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public void setTravelShareSuffix(String travelShareSuffix) {
        this.travelShareSuffix = travelShareSuffix;
    }
}
