package com.ixvetor.news.entities;

import java.io.Serializable;

/**
 * The newest app version the server offers; isCompel "1" means the update is forced.
 */
public class Update implements Serializable {
    private int verCode;
    private String verName;
    private String isCompel;
    private String content;
    private String url;

    public int getVerCode() {
        return verCode;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public String getIsCompel() {
        return isCompel;
    }

    public void setIsCompel(String isCompel) {
        this.isCompel = isCompel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
