package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * A video in the video channel.
 */
public class Video implements Serializable {
    private String videoInfoId;
    private String title;
    private String titleImg;
    private String shareUrl;
    private String subscribe;
    private String quoteFrom;
    private String videoDuration;
    private String isAd;
    private String aiId;
    private String aiType;
    private String levodUserUnique;
    private String levodVideoUnique;

    public String getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(String videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getQuoteFrom() {
        return quoteFrom;
    }

    public void setQuoteFrom(String quoteFrom) {
        this.quoteFrom = quoteFrom;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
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

    public String getLevodUserUnique() {
        return levodUserUnique;
    }

    public void setLevodUserUnique(String levodUserUnique) {
        this.levodUserUnique = levodUserUnique;
    }

    public String getLevodVideoUnique() {
        return levodVideoUnique;
    }

    public void setLevodVideoUnique(String levodVideoUnique) {
        this.levodVideoUnique = levodVideoUnique;
    }
}
