/*
 * Holds one life-service listing as a subclass of Travel, adding its own id, location, contact,
 * ordering and state strings with direct accessors. Every added field except the read flag is a
 * string, so coordinates, distances and order values must be parsed before use as numbers. It
 * overrides isRead and setRead so that the read state is kept in this class's own field.
 */
package com.ixvetor.news.entities;

public class LifeServiceItem extends Travel {

    /**
     * foodId and id are separate fields with no link kept between them; either may be null.
     */
    private String foodId;
    private String detailsUrl;
    private String id;
    /**
     * Longitude and latitude are strings; parse both before any distance or map calculation, and
     * allow for null.
     */
    private String longitude;
    private String latitude;
    private String title;
    private String tel;
    private String titleImgUrl;
    private String memberId;
    private String startTime;
    /**
     * These order flags are strings, so comparing them as text orders "10" before "9".
     */
    private String isTopOrder;
    private String isSuperTopOrder;
    private String serviceState;
    private String serviceStateName;
    /**
     * distance and distanceOrder are set independently; nothing here derives one from the other.
     */
    private String distance;
    private String distanceOrder;
    private String orderCodeOrder;
    private String isPut;
    /**
     * This class keeps its own read flag, starting false.
     */
    private boolean isRead = false;

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitleImgUrl() {
        return titleImgUrl;
    }

    public void setTitleImgUrl(String titleImgUrl) {
        this.titleImgUrl = titleImgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }



    public String getIsTopOrder() {
        return isTopOrder;
    }

    public void setIsTopOrder(String isTopOrder) {
        this.isTopOrder = isTopOrder;
    }

    public String getIsSuperTopOrder() {
        return isSuperTopOrder;
    }

    public void setIsSuperTopOrder(String isSuperTopOrder) {
        this.isSuperTopOrder = isSuperTopOrder;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public String getServiceStateName() {
        return serviceStateName;
    }

    public void setServiceStateName(String serviceStateName) {
        this.serviceStateName = serviceStateName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceOrder() {
        return distanceOrder;
    }

    public void setDistanceOrder(String distanceOrder) {
        this.distanceOrder = distanceOrder;
    }

    public String getOrderCodeOrder() {
        return orderCodeOrder;
    }

    public void setOrderCodeOrder(String orderCodeOrder) {
        this.orderCodeOrder = orderCodeOrder;
    }

    public String getIsPut() {
        return isPut;
    }

    public void setIsPut(String isPut) {
        this.isPut = isPut;
    }

    /**
     * Overrides the Travel method and reads this class's own field, so only setRead calls made on
     * this object affect the result.
     */
    @Override
    public boolean isRead() {
        return isRead;
    }

    /**
     * Writes only this class's field, keeping isRead in step with it.
     */
    @Override
    public void setRead(boolean read) {
        isRead = read;
    }
}
