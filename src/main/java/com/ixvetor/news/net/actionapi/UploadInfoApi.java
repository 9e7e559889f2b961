/*
 * Request object for a member-profile update: the caller fills any of eighteen fields, and
 * getFlowable calls NewsApi.updateMemberExpand. It passes the map from object2Map(this) plus the
 * interest and memberTag lists as two separate arguments. Beyond that call, the class has only
 * plain getters and setters, so the server receives whatever the fields hold when getFlowable
 * runs.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 修改个人资料(新)
 */
public class UploadInfoApi extends IxvetorApi {

    /**
     * Every scalar field is a String, numeric-looking ones such as height and income included, so
     * no conversion or range check happens here; unset fields stay null.
     */
    private String affectiveState;
    private String birthday;
    private String bloodType;
    private String constellation;
    private String height;
    private String hometown;
    private String income;
    /**
     * One of the two list fields; besides being a field of this object, it is handed to the
     * service as its own argument in getFlowable.
     */
    private List<String> interest;
    private String introduction;
    private String location;
    private String memberPetName;
    private String memberSex;
    /**
     * The second list passed separately; unlike the list fields in the upload request objects,
     * neither list here carries a serialize = false mark.
     */
    private List<String> memberTag;
    private String nationality;
    private String occupation;
    private String occupationItem;
    private String shengxiao;
    private String signature;

    /**
     * The constructor leaves the base-class progress flag untouched, unlike the upload request
     * objects.
     */
    public UploadInfoApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    public String getAffectiveState() {
        return affectiveState;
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

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The two lists are passed positionally, interest then memberTag, so swapping them here
        // would swap them on the request.
        return retrofit.create(NewsApi.class).updateMemberExpand(object2Map(this), interest, memberTag);
    }

    public String getHeight() {
        return height;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIncome() {
        return income;
    }

    public List<String> getInterest() {
        return interest;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public List<String> getMemberTag() {
        return memberTag;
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

    public String getShengxiao() {
        return shengxiao;
    }

    public String getSignature() {
        return signature;
    }

    public void setAffectiveState(String affectiveState) {
        this.affectiveState = affectiveState;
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

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * Stores the caller's list reference as given, so any changes made to that list before
     * getFlowable runs are what get sent.
     */
    public void setInterest(List<String> interest) {
        this.interest = interest;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberTag(List<String> memberTag) {
        this.memberTag = memberTag;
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

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
