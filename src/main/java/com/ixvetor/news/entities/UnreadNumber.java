package com.ixvetor.news.entities;

/**
 * Counts of what the member has not read yet.
 */
public class UnreadNumber {
    private String msgUnreadNumber;
    private String episodeUnreadNumber;
    private String infoUnreadNumber;
    private String unreadNumber;

    public String getMsgUnreadNumber() {
        return msgUnreadNumber;
    }

    public void setMsgUnreadNumber(String msgUnreadNumber) {
        this.msgUnreadNumber = msgUnreadNumber;
    }

    public String getEpisodeUnreadNumber() {
        return episodeUnreadNumber;
    }

    public void setEpisodeUnreadNumber(String episodeUnreadNumber) {
        this.episodeUnreadNumber = episodeUnreadNumber;
    }

    public String getInfoUnreadNumber() {
        return infoUnreadNumber;
    }

    public void setInfoUnreadNumber(String infoUnreadNumber) {
        this.infoUnreadNumber = infoUnreadNumber;
    }

    public String getUnreadNumber() {
        return unreadNumber;
    }

    public void setUnreadNumber(String unreadNumber) {
        this.unreadNumber = unreadNumber;
    }
}
