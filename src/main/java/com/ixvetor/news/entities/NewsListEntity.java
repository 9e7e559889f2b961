/*
 * Groups one channel page's content: banners, a flash-news block, info items and videos, plus the
 * request parameters as a JSON string and a cache flag. The one-argument constructor fills only
 * parameterJson and leaves each list and flashNews null until its setter runs.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

/**
 *频道新闻列表
 */
public class NewsListEntity implements Serializable{
    /**
     * Kept as raw text; nothing here parses or validates the JSON.
     */
    private String parameterJson;
    private List<Video> videoList;
    private List<NewBanner> banner;
    private FlashNews flashNews;
    private List<InfoListBean> infoList;
    /**
     * A plain int that defaults to 0 when never set; this class gives its values no meaning.
     */
    private int isRemoveCache;

    public NewsListEntity() {
    }

    public NewsListEntity(String parameterJson) {
        this.parameterJson = parameterJson;
    }

    public List<NewBanner> getBanner() {
        return banner;
    }

    public FlashNews getFlashNews() {
        return flashNews;
    }

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public int getIsRemoveCache() {
        return isRemoveCache;
    }

    public String getParameterJson() {
        return parameterJson;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setBanner(List<NewBanner> banner) {
        this.banner = banner;
    }

    public void setFlashNews(FlashNews flashNews) {
        this.flashNews = flashNews;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    public void setIsRemoveCache(int isRemoveCache) {
        this.isRemoveCache = isRemoveCache;
    }

    public void setParameterJson(String parameterJson) {
        this.parameterJson = parameterJson;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }
}
