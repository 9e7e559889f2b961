/*
 * Serializable user record whose fields are all strings except the int like count, so it can be
 * filled from server data and passed between components unchanged. Most getters and setters store
 * and return values as they are, with two exceptions: the easemobAccount value is lowercased on
 * read, and the password and completion flags can be read raw or through boolean helpers that
 * compare them against the string "1".
 */
package com.ixvetor.libs.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户实体类
 *
 */
public class User implements Serializable{

    //登录信息标识: 是否已有密码, 是否已完善信息
    private static final String USER_HAVEPWD        = "1";
    /**
     * Both flags treat "1" as true; any other value, including null or empty, reads as false in
     * havePassword() and isCompleteInfo().
     */
    private static final String USER_COMPLETE       = "1";

    /**
     * These static accessors return the same constants the boolean helpers compare against, so
     * callers can write matching values through setIsComplete and setHavePassword.
     */
    public static String getUserComplete() {
        return USER_COMPLETE;
    }

    public static String getUserHavepwd() {
        return USER_HAVEPWD;
    }

    public String getAge() {
        return age;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCurrentState() {
        return currentState;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Lowercases with the default locale on every read, so "UserA1" comes back as "usera1" while
     * the stored field keeps its original case; compare against the getter's result, not the value
     * passed to the setter.
     */
    public String getEasemobAccount() {
        // TextUtils.isEmpty is true for both null and "", so those are returned as they are
        // instead of calling toLowerCase on null.
        if (!TextUtils.isEmpty(easemobAccount)) {
            return easemobAccount.toLowerCase();
        }
        return easemobAccount;
    }

    public String getEasemobPassword() {
        return easemobPassword;
    }

    public String getEncryptionMemberAccountNum() {
        return encryptionMemberAccountNum;
    }

    public int getHaveLike() {
        return haveLike;
    }

    /**
     * Raw flag string as stored; havePassword() gives the boolean reading of the same field.
     */
    public String getHavePassword() {
        return havePassword;
    }

    /**
     * Raw flag string as stored; isCompleteInfo() gives the boolean reading.
     */
    public String getIsComplete() {
        return isComplete;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLifeshareBackground() {
        return lifeshareBackground;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberAccountNum() {
        return memberAccountNum;
    }

    public String getMemberBigImg() {
        return memberBigImg;
    }

    public String getMemberBirthday() {
        return memberBirthday;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public String getMemberHandicaps() {
        return memberHandicaps;
    }

    public String getMemberHobby() {
        return memberHobby;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public String getMemberIndustry() {
        return memberIndustry;
    }

    public String getMemberPassword() {
        return memberPassword;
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

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public String getRegType() {
        return regType;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    /**
     * Calls equals on the constant, so a null field returns false instead of throwing; "1" gives
     * true, while "0", "true" or " 1" give false.
     */
    public boolean havePassword() {
        return USER_HAVEPWD.equals(havePassword);
    }

    /**
     * Same rule as havePassword(): only the exact string "1" counts as complete.
     */
    public boolean isCompleteInfo() {
        return USER_COMPLETE.equals(isComplete);
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Stores the case as given; only the getter lowercases.
     */
    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public void setEncryptionMemberAccountNum(String encryptionMemberAccountNum) {
        this.encryptionMemberAccountNum = encryptionMemberAccountNum;
    }

    public void setHaveLike(int haveLike) {
        this.haveLike = haveLike;
    }

    /**
     * Pass the value of getUserHavepwd() here for havePassword() to report true.
     */
    public void setHavePassword(String havePassword) {
        this.havePassword = havePassword;
    }

    /**
     * Pass the value of getUserComplete() here for isCompleteInfo() to report true.
     */
    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLifeshareBackground(String lifeshareBackground) {
        this.lifeshareBackground = lifeshareBackground;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberAccountNum(String memberAccountNum) {
        this.memberAccountNum = memberAccountNum;
    }

    public void setMemberBigImg(String memberBigImg) {
        this.memberBigImg = memberBigImg;
    }

    public void setMemberBirthday(String memberBirthday) {
        this.memberBirthday = memberBirthday;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }

    public void setMemberHandicaps(String memberHandicaps) {
        this.memberHandicaps = memberHandicaps;
    }

    public void setMemberHobby(String memberHobby) {
        this.memberHobby = memberHobby;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public void setMemberIndustry(String memberIndustry) {
        this.memberIndustry = memberIndustry;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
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

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    /**
     * Fields without an initializer start as null and their getters return that null, so callers
     * must handle it.
     */
    private String age;
    private String areaId;
    private String currentState;
    private String distance;
    private String easemobAccount;
    private String easemobPassword;
    private String encryptionMemberAccountNum;
    private String latitude;
    private String longitude;
    private String isComplete;
    private String havePassword;
    private String lifeshareBackground;//用户背景
    private String memberAccountNum;
    private String memberBigImg;
    /**
     * Birthday, password and sex start as "" instead of null, so a fresh object returns an empty
     * string for them; passing null to their setters still stores null.
     */
    private String memberBirthday = "";
    private String memberEmail;
    private String memberHandicaps;
    private String memberHobby;
    private String memberId;
    private String memberImg;
    private String memberIndustry;
    private String memberPassword = "";
    private String memberPetName;
    private String memberSex = "";
    private String memberSmallImg;
    private String mobilePhone;
    private String otherUserId;
    private String regType;
    private String sessionCode;

    /**
     * Like count starts at 0 and, as a primitive, can never be null.
     */
    private int haveLike = 0;

}
