/*
 * Holds one nearby member's profile as a serializable bean, with getters and setters that store
 * and return each value unchanged, without checks or copies. Distance and location time each have
 * a separate ...Str text field that is set on its own; neither is computed from the other here.
 * The nested MemberTag pairs a tag's text with a colour resource that is picked at random on the
 * first getColor call and kept after that.
 */
package com.ixvetor.news.entities;

import com.ixvetor.news.R;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

/**
 * 附近的朋友
 */
public class NearbyFriend implements Serializable{

    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape; adding or
     * removing a field changes it, and instances serialized before the change can no longer be
     * read back.
     */
    private String affectiveState;
    private int age;
    private String birthday;
    private String bloodType;
    private String constellation;
    /**
     * The raw int and distanceStr are independent, so setting one leaves the other as it was.
     */
    private int distance;
    private String distanceStr;
    private String easemobAccount;
    /**
     * Held as an int, unlike the String isComplete; no range is enforced, and it is 0 until set.
     */
    private int haveLike;
    private int height;
    private String hometown;
    private String introduction;
    /**
     * Stored as text rather than a boolean, so it must be compared with equals.
     */
    private String isComplete;
    private String location;
    /**
     * Neither locationTime nor locationTimeStr is parsed or formatted from the other in this
     * class.
     */
    private String locationTime;
    private String locationTimeStr;
    /**
     * Big and small image strings are separate; nothing here falls back to one when the other is
     * null.
     */
    private String memberBigImg;
    private String memberId;
    private String memberName;
    private String memberPetName;
    private String memberSex;
    private String memberSmallImg;
    private String nationality;
    private String occupationItem;
    private String shengxiao;
    private String signature;
    /**
     * setMemberTags keeps the list reference it is given and the getter returns that same
     * reference, so changes through either are seen by both; it is null until set.
     */
    private List<MemberTag> memberTags;

    public String getAffectiveState() {
        return affectiveState;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getConstellation() {
        return constellation;
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceStr() {
        return distanceStr;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public int getHaveLike() {
        return haveLike;
    }

    public int getHeight() {
        return height;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public String getLocationTimeStr() {
        return locationTimeStr;
    }

    public String getMemberBigImg() {
        return memberBigImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOccupationItem() {
        return occupationItem;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public String getSignature() {
        return signature;
    }

    public void setAffectiveState(String affectiveState) {
        this.affectiveState = affectiveState;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceStr(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public void setHaveLike(int haveLike) {
        this.haveLike = haveLike;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public void setLocationTimeStr(String locationTimeStr) {
        this.locationTimeStr = locationTimeStr;
    }

    public void setMemberBigImg(String memberBigImg) {
        this.memberBigImg = memberBigImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOccupationItem(String occupationItem) {
        this.occupationItem = occupationItem;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<MemberTag> getMemberTags() {
        return memberTags;
    }

    public void setMemberTags(List<MemberTag> memberTags) {
        this.memberTags = memberTags;
    }

    /**
     * Serialized along with its parent, including color and arrColor, so a restored tag keeps the
     * colour it had already picked.
     */
    public static class  MemberTag implements  Serializable{
        private String memberTag;
        /**
         * 0 means no colour has been picked yet; there is no setter, so only getColor or
         * deserialization changes it.
         */
        private int color;

        /**
         * Nine colour resource IDs; getColor's nextInt(9) yields indexes 0 to 8, so the array
         * length and that bound must change together.
         */
        private int[] arrColor = {R.color.Tag_one_color,R.color.Tag_two_color,R.color.Tag_three_color,R.color.Tag_four_color,R.color.Tag_five_color
                ,R.color.Tag_six_color,R.color.Tag_seven_color,R.color.Tag_eight_color,R.color.Tag_nine_color};

        /**
         * While color is still 0, a new Random draws an index and the ID at that index is stored:
         * a draw of 4 stores Tag_five_color, and later calls return it. The choice is made per
         * instance, so two tags with the same text can get different colours.
         */
        public int getColor() {
            if(color == 0) {
                Random rand = new Random();
                int i = rand.nextInt(9);
                color = arrColor[i];
            }
            return color;
        }

        public String getMemberTag() {
            return memberTag;
        }

        public void setMemberTag(String memberTag) {
            this.memberTag = memberTag;
        }
    }
}
