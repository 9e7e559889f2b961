package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * A travel guide in the list of guides.
 */
public class TravelStrategy implements Serializable {
    private String strategyId;
    private String strategyTitle;
    private String subContent;
    private String titleImage;
    private String travelURL;
    private boolean read;

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getStrategyTitle() {
        return strategyTitle;
    }

    public void setStrategyTitle(String strategyTitle) {
        this.strategyTitle = strategyTitle;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getTravelURL() {
        return travelURL;
    }

    public void setTravelURL(String travelURL) {
        this.travelURL = travelURL;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
