/*
 * Searches for nearby members through NewsApi.getChanceEncounterFriends. The caller fills the
 * filter fields through setters, and getFlowable copies a fixed set of them into a hand-built map
 * instead of using object2Map. That map goes through filterMap and becomes the first argument,
 * with this class's tag list as the second. The constructor's Object tag goes only to the base
 * constructor and is separate from the list field of the same name.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 附近的用户＿NearbyFriendList
 */
public class NearbyFriendApi extends IxvetorApi {
    /**
     * Every filter value except tag is a String, so age, income, height and coordinates are passed
     * as text with no parsing or range checks here.
     */
    private String affectiveState;
    private String ageH;
    private String ageL;
    private String bloodType;
    private String constellation;
    private String heightH;
    private String heightL;
    private String hometown;
    private String incomeH;
    private String incomeL;
    private String latitude;
    private String location;
    private String longitude;
    private String memberId;
    private String memberSex;
    private String nationality;
    private String occupation;
    private String occupationItem;
    private String random;
    private String region;
    private String shengxiao;
    /**
     * This List field hides any inherited member named tag inside this class, so code here that
     * says tag means this list.
     */
    private List<String> tag;

    /**
     * The tag parameter is an Object handed to IxvetorApi; it is never stored in the List<String>
     * field.
     */
    public NearbyFriendApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    public String getAffectiveState() {
        return affectiveState;
    }

    public String getAgeH() {
        return ageH;
    }

    public String getAgeL() {
        return ageL;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * The map is built field by field so that keys can differ from field names. Eight values use
     * their plain names, such as memberId and latitude. The ageL/ageH, incomeL/incomeH and
     * heightL/heightH pairs and random are keyed with a parameter. prefix; for example, ageL =
     * "20" is stored under "parameter.ageL".
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // HashMap allows null values, so an unset field is stored as a null under its key before
        // filterMap runs. Insertion order does not matter to a HashMap, so the order of the put
        // calls has no effect.
        Map<String,Object> prarms=new HashMap<>();
        prarms.put("memberId",memberId);
        prarms.put("longitude",longitude);
        prarms.put("latitude",latitude);
        prarms.put("constellation",constellation);
        prarms.put("memberSex",memberSex);
        prarms.put("location",location);
        prarms.put("nationality",nationality);
        prarms.put("affectiveState",affectiveState);
        prarms.put("parameter.ageL",ageL);
        prarms.put("parameter.ageH",ageH);
        prarms.put("parameter.incomeH",incomeH);
        prarms.put("parameter.incomeL",incomeL);
        prarms.put("parameter.heightH",heightH);
        prarms.put("parameter.heightL",heightL);
        prarms.put("parameter.random", random);
        // tag here resolves to the List<String> field, passed as its own argument rather than
        // through the map.
        return retrofit.create(NewsApi.class).getChanceEncounterFriends(filterMap(prarms), tag);
    }

    public String getHeightH() {
        return heightH;
    }

    public String getHeightL() {
        return heightL;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIncomeH() {
        return incomeH;
    }

    public String getIncomeL() {
        return incomeL;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberSex() {
        return memberSex;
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

    public String getRandom() {
        return random;
    }

    public String getRegion() {
        return region;
    }

    public String getShengxiao() {
        return shengxiao;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setAffectiveState(String affectiveState) {
        this.affectiveState = affectiveState;
    }

    public void setAgeH(String ageH) {
        this.ageH = ageH;
    }

    public void setAgeL(String ageL) {
        this.ageL = ageL;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setHeightH(String heightH) {
        this.heightH = heightH;
    }

    public void setHeightL(String heightL) {
        this.heightL = heightL;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIncomeH(String incomeH) {
        this.incomeH = incomeH;
    }

    public void setIncomeL(String incomeL) {
        this.incomeL = incomeL;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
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

    public void setRandom(String random) {
        this.random = random;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setShengxiao(String shengxiao) {
        this.shengxiao = shengxiao;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
