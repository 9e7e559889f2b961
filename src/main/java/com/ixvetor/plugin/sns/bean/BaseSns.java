/*
 * Holds one shared post: its text, date, publisher, comment and praise counts, place, the poster's
 * profile fields, link-share fields and three child lists of images, comments and praises. It also
 * keeps per-view state: whether the text is expanded, whether it is praised, whether it is local
 * data, and a tag colour. BaseSnsList.parse builds instances from JSON. The list getters return
 * the stored lists themselves, so adding to getImgs() changes this post. The image-count constants
 * name the values itemType can hold, and the tag colour is picked lazily from arrColor.
 */
package com.ixvetor.plugin.sns.bean;

import com.ixvetor.plugin.sns.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaseSns implements Serializable {
    /**
     * Layout keys for how many images a post shows, from NO_IMG (0) to FOUR_IMG (4). itemType
     * starts at NO_IMG, and the public static getters expose these values outside the class.
     */
    private static final int ONE_IMG = 1;
    private static final int TWO_IMG = 2;
    private static final int THREE_IMG = 3;
    private static final int FOUR_IMG = 4;
    private static final int NO_IMG = 0;

    public static int getFourImg() {
        return FOUR_IMG;
    }

    public static int getNoImg() {
        return NO_IMG;
    }

    public static int getOneImg() {
        return ONE_IMG;
    }

    public static int getThreeImg() {
        return THREE_IMG;
    }

    public static int getTwoImg() {
        return TWO_IMG;
    }

    private String lifeshareId;

    private String lifeshareContent;
    private String lifeshareDate;
    private String lifesharePublisher;
    /**
     * commentsCount and praisesCount are stored on their own; nothing here keeps them equal to the
     * sizes of the comments or praises lists.
     */
    private int commentsCount;
    private int praisesCount;
    private String place;
    private String memberAccountNum;
    private String distanceStr;
    private String memberName;
    private String memberBigImg;
    private String memberSmallImg;
    private String memberBackground;
    private String easemobAccount;
    private String lifeshareUrl;
    /**
     * lifeshareIsUrl is held as a String, not a boolean, so readers must compare its text.
     */
    private String lifeshareIsUrl;
    private String lifeshareFromUrl;
    private String lifeshareUrlTitle;
    private String lifeshareUrlImg;

    private String age;
    /**
     * An int switch that defaults to 0 until setIsShowCommentFoot changes it.
     */
    private int isShowCommentFoot;
    /**
     * 0 means no colour has been chosen yet; getColor replaces it with one entry of arrColor on
     * first use.
     */
    private int color;//标签颜色
    /**
     * Defaults to "1" when nothing sets it, but setMemberSex can replace it with any value, null
     * included.
     */
    private String memberSex = "1";
    /**
     * Nine colour resource ids. getColor indexes this array with nextInt(9), so a replacement
     * passed to setArrColor needs at least nine entries, or getColor throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] arrColor = {//标签颜色
            R.color.Tag_one_color,
            R.color.Tag_two_color,
            R.color.Tag_three_color,
            R.color.Tag_four_color,
            R.color.Tag_five_color,
            R.color.Tag_six_color,
            R.color.Tag_seven_color,
            R.color.Tag_eight_color,
            R.color.Tag_nine_color,
    };
    private int itemType = NO_IMG;

    /**
     * Starts empty rather than null, but setMemberTags can still store null in its place.
     */
    private ArrayList<MemberTags> memberTags = new ArrayList<>();
    private boolean isDescOptv = false;//文字打开合闭
    private boolean isPraise = false;//点赞
    private String fail_cause;
    private boolean isLocal = false;//本地数据

    /**
     * Package-private lists, created empty so the getters return a usable list before anything is
     * set.
     */
    List<BaseSnsImages> imgs = new ArrayList<>();
    List<BaseSnsComments> comments = new ArrayList<>();
    List<BaseSnsPraises> praises = new ArrayList<>();


    /**
     * While color is 0, draws r.nextInt(9), a value from 0 to 8, and stores arrColor at that
     * index, so later calls return the same resource. For example, a draw of 2 fixes color to
     * Tag_three_color. setColor(0) makes the next call pick again.
     */
    private int getColor() {
        if (color == 0) {
            Random r = new Random();
            int randomColor = r.nextInt(9);
            color = arrColor[randomColor];
        }
        return this.color;
    }


    private int getItemType() {
        return itemType;
    }


    /**
     * Replaces the palette by reference. A colour already picked stays as it is, because getColor
     * reads arrColor only while color is 0.
     */
    public void setArrColor(int[] arrColor) {
        this.arrColor = arrColor;
    }

    private void setColor(int color) {
        this.color = color;
    }


    private void setComments(List<BaseSnsComments> comments) {
        this.comments = comments;
    }

    private void setImgs(List<BaseSnsImages> imgs) {
        this.imgs = imgs;
    }

    private void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private void setPraises(List<BaseSnsPraises> praises) {
        this.praises = praises;
    }

    /**
     * Returns the stored list, not a copy, so a caller's edits change this post directly.
     */
    public List<BaseSnsComments> getComments() {
        return comments;
    }

    public List<BaseSnsImages> getImgs() {
        return imgs;
    }

    public List<BaseSnsPraises> getPraises() {
        return praises;
    }

    /**
     * The praised flag is separate from the counts; toggling it leaves praisesCount and the
     * praises list as they are.
     */
    public boolean isPraise() {
        return this.isPraise;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * False by default, so the text starts collapsed until setDescOptv(true).
     */
    public boolean isDescOptv() {
        return isDescOptv;
    }

    public void setDescOptv(boolean isDescOptv) {
        this.isDescOptv = isDescOptv;
    }

    public int getIsShowCommentFoot() {
        return isShowCommentFoot;
    }

    public void setIsShowCommentFoot(int isShowCommentFoot) {
        this.isShowCommentFoot = isShowCommentFoot;
    }

    public ArrayList<MemberTags> getMemberTags() {
        return memberTags;
    }

    public void setMemberTags(ArrayList<MemberTags> memberTags) {
        this.memberTags = memberTags;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the live palette array, so writing into it changes the colours that getColor can
     * pick.
     */
    public int[] getArrColor() {
        return arrColor;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getFail_cause() {
        return fail_cause;
    }

    public void setFail_cause(String fail_cause) {
        this.fail_cause = fail_cause;
    }

    public String getLifeshareContent() {
        return lifeshareContent;
    }

    public void setLifeshareContent(String lifeshareContent) {
        this.lifeshareContent = lifeshareContent;
    }

    public String getLifeshareDate() {
        return lifeshareDate;
    }

    public void setLifeshareDate(String lifeshareDate) {
        this.lifeshareDate = lifeshareDate;
    }

    public String getLifeshareFromUrl() {
        return lifeshareFromUrl;
    }

    public void setLifeshareFromUrl(String lifeshareFromUrl) {
        this.lifeshareFromUrl = lifeshareFromUrl;
    }

    public String getLifeshareId() {
        return lifeshareId;
    }

    public void setLifeshareId(String lifeshareId) {
        this.lifeshareId = lifeshareId;
    }

    public String getLifeshareIsUrl() {
        return lifeshareIsUrl;
    }

    public void setLifeshareIsUrl(String lifeshareIsUrl) {
        this.lifeshareIsUrl = lifeshareIsUrl;
    }

    public String getLifesharePublisher() {
        return lifesharePublisher;
    }

    public void setLifesharePublisher(String lifesharePublisher) {
        this.lifesharePublisher = lifesharePublisher;
    }

    public String getLifeshareUrl() {
        return lifeshareUrl;
    }

    public void setLifeshareUrl(String lifeshareUrl) {
        this.lifeshareUrl = lifeshareUrl;
    }

    public String getLifeshareUrlImg() {
        return lifeshareUrlImg;
    }

    public void setLifeshareUrlImg(String lifeshareUrlImg) {
        this.lifeshareUrlImg = lifeshareUrlImg;
    }

    public String getLifeshareUrlTitle() {
        return lifeshareUrlTitle;
    }

    public void setLifeshareUrlTitle(String lifeshareUrlTitle) {
        this.lifeshareUrlTitle = lifeshareUrlTitle;
    }

    public String getMemberAccountNum() {
        return memberAccountNum;
    }

    public void setMemberAccountNum(String memberAccountNum) {
        this.memberAccountNum = memberAccountNum;
    }

    public String getMemberBackground() {
        return memberBackground;
    }

    public void setMemberBackground(String memberBackground) {
        this.memberBackground = memberBackground;
    }

    public String getMemberBigImg() {
        return memberBigImg;
    }

    public void setMemberBigImg(String memberBigImg) {
        this.memberBigImg = memberBigImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Returns "1" unless setMemberSex has replaced it.
     */
    public String getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getPraisesCount() {
        return praisesCount;
    }

    public void setPraisesCount(int praisesCount) {
        this.praisesCount = praisesCount;
    }
}
