/*
 * Pairs an unread comment count with a URL string in a plain non-serializable bean.
 */
package com.ixvetor.news.entities;

public class JpdataBean {

    /**
     * A long that reads 0 until set, so zero unread and never-set look the same.
     */
    private long unreadCommentCount;
    private String url;

    public long getUnreadCommentCount() {
        return unreadCommentCount;
    }

    public void setUnreadCommentCount(long unreadCommentCount) {
        this.unreadCommentCount = unreadCommentCount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
