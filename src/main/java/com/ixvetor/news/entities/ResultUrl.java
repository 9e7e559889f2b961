package com.ixvetor.news.entities;

/**
 * The address of a web form the server hands out.
 */
public class ResultUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
