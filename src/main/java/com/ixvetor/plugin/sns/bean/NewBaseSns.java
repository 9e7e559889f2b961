/*
 * A post shaped like BaseSns but mostly with public fields. It adds a background string, a list of
 * link shares and a list of content strings, and has no tag, distance, age, colour or item-type
 * fields. Its five lists start empty; the getters return the stored instances and the setters
 * replace them by reference. Only the expanded-text and praised flags are private, reached through
 * their accessors.
 */
package com.ixvetor.plugin.sns.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewBaseSns implements Serializable {
    public String lifeshareId;
    public String lifeshareContent;
    public String lifeshareDate;
    public String lifeshareBackground;
    public String lifesharePublisher;
    /**
     * The counts are stored apart from the comments and praises lists and are not derived from
     * their sizes.
     */
    public int commentsCount;
    public int praisesCount;
    public String place;
    public String memberAccountNum;
    public String memberName;
    public String memberBigImg;
    public String memberSmallImg;
    public String easemobAccount;
    public String lifeshareUrl;
    public String lifeshareIsUrl;
    public String lifeshareFromUrl;
    public String lifeshareUrlTitle;
    public String lifeshareUrlImg;

    /**
     * Unlike BaseSns there is no default here, so it stays null until set.
     */
    public String memberSex;
    private boolean isDescOptv = false;//文字打开合闭
    private boolean isPraise = false;//点赞
    public String fail_cause;
    public boolean isLocal = false;//本地数据

    /**
     * Package-private and created empty. A setter given null leaves a null list, which the getters
     * then return.
     */
    List<BaseSnsImages> imgs = new ArrayList<>();
    List<BaseSnsComments> comments = new ArrayList<>();
    List<BaseSnsPraises> praises = new ArrayList<>();
    /**
     * A list of BaseSnsShare link details, kept alongside the single set of lifeshareUrl fields
     * above.
     */
    List<BaseSnsShare> shares = new ArrayList<>();
    /**
     * Content as separate strings, held apart from the single lifeshareContent string.
     */
    List<String> lifeshareContents = new ArrayList<>();

    public List<BaseSnsComments> getComments() {
        return comments;
    }

    public List<BaseSnsImages> getImgs() {
        return imgs;
    }

    public List<String> getLifeshareContents() {
        return lifeshareContents;
    }

    public List<BaseSnsPraises> getPraises() {
        return praises;
    }

    public boolean isPraise() {
        return this.isPraise;
    }

    public List<BaseSnsShare> getShares() {
        return shares;
    }

    public void setComments(List<BaseSnsComments> comments) {
        this.comments = comments;
    }

    public void setImgs(List<BaseSnsImages> imgs) {
        this.imgs = imgs;
    }

    public void setLifeshareContents(List<String> lifeshareContents) {
        this.lifeshareContents = lifeshareContents;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public void setPraises(List<BaseSnsPraises> praises) {
        this.praises = praises;
    }

    /**
     * Replaces the list by reference, so the caller's list becomes this post's shares.
     */
    public void setShares(List<BaseSnsShare> sheres) {
        this.shares = sheres;
    }

    public boolean isDescOptv() {
        return isDescOptv;
    }

    public void setDescOptv(boolean isDescOptv) {
        this.isDescOptv = isDescOptv;
    }
}
