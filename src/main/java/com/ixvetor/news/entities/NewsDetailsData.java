/*
 * Carries the settings for opening one news detail as six fields with getters and setters that
 * pass values through unchanged.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * 新闻详情的数据
 */
public class NewsDetailsData implements Serializable {
    private String dataType;
    private String infoCentreId;
    private String isHrttTop;
    /**
     * isOutLink and isShowToolbar are ints that default to 0 when never set, while isHrttTop is a
     * String, so the ints are compared as numbers and the String as text; no allowed range is
     * enforced.
     */
    private int isOutLink;
    private int isShowToolbar;
    private String tophrttShare;

    public String getDataType() {
        return dataType;
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public String getIsHrttTop() {
        return isHrttTop;
    }

    public int getIsOutLink() {
        return isOutLink;
    }

    public int getIsShowToolbar() {
        return isShowToolbar;
    }

    public String getTophrttShare() {
        return tophrttShare;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public void setIsHrttTop(String isHrttTop) {
        this.isHrttTop = isHrttTop;
    }

    public void setIsOutLink(int isOutLink) {
        this.isOutLink = isOutLink;
    }

    public void setIsShowToolbar(int isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
    }

    public void setTophrttShare(String tophrttShare) {
        this.tophrttShare = tophrttShare;
    }
}
