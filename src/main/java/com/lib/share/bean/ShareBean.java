package com.lib.share.bean;

import java.io.Serializable;

/**
 * What is shared: title, link, image (a URL or a local path), text and the news it comes from. A
 * JSON bean as the web pages send it.
 */
public class ShareBean implements Serializable {
    private String title;
    private String url;
    private String img;
    private String imageUrl;
    private String imagePath;
    private String text;
    private String comment;
    private String content;
    private String type;
    private String infoCentreId;
    private String isTophtrrInfo;
    private String topHrttUrl;
    private String topLogoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public String getIsTophtrrInfo() {
        return isTophtrrInfo;
    }

    public void setIsTophtrrInfo(String isTophtrrInfo) {
        this.isTophtrrInfo = isTophtrrInfo;
    }

    public String getTopHrttUrl() {
        return topHrttUrl;
    }

    public void setTopHrttUrl(String topHrttUrl) {
        this.topHrttUrl = topHrttUrl;
    }

    public String getTopLogoUrl() {
        return topLogoUrl;
    }

    public void setTopLogoUrl(String topLogoUrl) {
        this.topLogoUrl = topLogoUrl;
    }
}
