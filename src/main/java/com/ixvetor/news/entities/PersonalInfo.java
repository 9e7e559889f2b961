/*
 * Holds a member's full profile as a serializable bean whose getters and setters mostly pass
 * values through. Sex is the exception: memberSex stores a code, SEX_BOY or SEX_GIRL, while
 * getMemberSex turns it into the label 男 or 女 and setSex turns a label back into a code. Image
 * lists use the nested ImgLifeShare and ImgMember types.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class PersonalInfo implements Serializable{
    /**
     * Both codes are Strings matched with equals, so a value such as " 1" with padding matches
     * neither code.
     */
    public static final String SEX_BOY = "1";
    public static final String SEX_GIRL= "0";
    private String affectiveState;
    private int age;
    private String birthday;
    private String bloodType;
    private String constellation;
    private String easemobAccount;
    /**
     * age and height are ints that default to 0 when unset; age is not worked out from birthday
     * here.
     */
    private int height;
    private String hometown;
    private int income;
    /**
     * Each list field (interest, lifeshareImg, memberImg, memberTag) keeps the reference passed to
     * its setter and returns that same object, so edits made through it change this profile; each
     * is null until set.
     */
    private List<String> interest;
    private String introduction;
    private String isComplete;
    private String lifeshareBackground;
    private List<ImgLifeShare> lifeshareImg;
    /**
     * These three image strings sit beside lifeshareImg, whose ImgLifeShare entries have fields of
     * the same names; nothing keeps them in step, so the single fields need not match any list
     * entry.
     */
    private String lifeshareimgBigImg;
    private String lifeshareimgSmallImg;
    private String lifeshareimgSquareImg;
    private String location;
    private String memberBackground;
    private String memberBigImg;
    private String memberId;
    private List<ImgMember> memberImg;
    private String memberName;
    private String memberPetName;
    private String memberSex;
    private String memberSmallImg;
    /**
     * A plain list of tag strings, unlike NearbyFriend's MemberTag objects, so no colour is
     * attached to these tags.
     */
    private List<String> memberTag;
    private String mobilePhone;
    private String nationality;
    private String occupation;
    private String occupationItem;
    private String region;
    private String shengxiao;
    private String signature;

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

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public int getHeight() {
        return height;
    }

    public String getHometown() {
        return hometown;
    }

    public int getIncome() {
        return income;
    }

    public List<String> getInterest() {
        return interest;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLifeshareBackground() {
        return lifeshareBackground;
    }

    public List<ImgLifeShare> getLifeshareImg() {
        return lifeshareImg;
    }

    public String getLifeshareimgBigImg() {
        return lifeshareimgBigImg;
    }

    public String getLifeshareimgSmallImg() {
        return lifeshareimgSmallImg;
    }

    public String getLifeshareimgSquareImg() {
        return lifeshareimgSquareImg;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberBackground() {
        return memberBackground;
    }

    public String getMemberBigImg() {
        return memberBigImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public List<ImgMember> getMemberImg() {
        return memberImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    /**
     * Returns a display label, not the stored code: "1" gives 男, "0" gives 女, and null or any
     * other value gives an empty string. equals is called on the constant, so a null memberSex
     * does not throw. No getter returns the raw code, and passing this label to setMemberSex would
     * store a label that later reads back as an empty string.
     */
    public String getMemberSex() {
        String s="";
        if(SEX_BOY.equals(memberSex)) {
            s="男";
        }else if(SEX_GIRL.equals(memberSex)) {
            s="女";
        }
        return s;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public List<String> getMemberTag() {
        return memberTag;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOccupationItem() {
        return occupationItem;
    }
    public String getRegion() {
        return region;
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

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setInterest(List<String> interest) {
        this.interest = interest;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLifeshareBackground(String lifeshareBackground) {
        this.lifeshareBackground = lifeshareBackground;
    }

    public void setLifeshareImg(List<ImgLifeShare> lifeshareImg) {
        this.lifeshareImg = lifeshareImg;
    }

    public void setLifeshareimgBigImg(String lifeshareimgBigImg) {
        this.lifeshareimgBigImg = lifeshareimgBigImg;
    }

    public void setLifeshareimgSmallImg(String lifeshareimgSmallImg) {
        this.lifeshareimgSmallImg = lifeshareimgSmallImg;
    }

    public void setLifeshareimgSquareImg(String lifeshareimgSquareImg) {
        this.lifeshareimgSquareImg = lifeshareimgSquareImg;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberBackground(String memberBackground) {
        this.memberBackground = memberBackground;
    }

    public void setMemberBigImg(String memberBigImg) {
        this.memberBigImg = memberBigImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberImg(List<ImgMember> memberImg) {
        this.memberImg = memberImg;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    /**
     * Expects a code such as SEX_BOY or SEX_GIRL and stores it unchecked; a label such as 男 would
     * make getMemberSex return an empty string.
     */
    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public void setMemberTag(List<String> memberTag) {
        this.memberTag = memberTag;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOccupationItem(String occupationItem) {
        this.occupationItem = occupationItem;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Changes no field: it maps a label to a code and returns it, so 男 gives "1", 女 gives "0", and
     * anything else, null included, gives an empty string. To store the code, pass the result to
     * setMemberSex.
     */
    public String setSex(String s) {
        return ("男".equals(s)) ? "1" : ("女".equals(s)) ? "0" : "";
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Public fields with no accessors, read and written directly; entries are serialized with the
     * parent's lifeshareImg list.
     */
    public static class ImgLifeShare implements Serializable {
        public String lifeshareimgBigImg;
        public String lifeshareimgSmallImg;
        public String lifeshareimgSquareImg;
    }
}
