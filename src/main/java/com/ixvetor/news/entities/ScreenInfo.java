/*
 * Holds the search filter a user sets for finding members: the member's id, demographic criteria,
 * location and coordinates, optional tags and occupation. Numeric criteria are kept as string
 * pairs, with L as the lower bound and H as the upper. Nothing here parses them or checks that the
 * lower bound is not above the upper.
 */
package com.ixvetor.news.entities;

import java.util.List;

public class ScreenInfo {
	private String memberId; //用户ID
	private String memberSex; //筛选条件 用户性别    1.男  2.女
	/**
	 * Lower age bound, paired with ageH; both start null until set.
	 */
	private String ageL;
	private String ageH; //筛选条件 最小年龄段 和 最大年龄段查询
	private String affectiveState; //筛选 情感状态   1.单身 2.已婚 3.保密 4.离异 5.分手 
	/**
	 * Lower bound of the height range; heightH is the upper.
	 */
	private String heightL;
	private String heightH;//筛选条件 身高  最小身高和最大身高
	/**
	 * Lower bound of the income range, read together with incomeH.
	 */
	private String incomeL;
	private String incomeH; //筛选条件 收入   最小收入和最大收入
	private String hometown; //筛选条件 家乡
	private String location; //筛选条件 所在城市
	private String region; //筛选条件 所在区域
	private String constellation; //星座
	private String shengxiao; //生肖
	private String bloodType; //血型
	/**
	 * Coordinates are held as text, so any numeric use must parse them first.
	 */
	private String latitude;//纬度
	private String longitude;//经度
	/**
	 * Null until setTag is called. getTag returns the stored list itself, so a caller's edits
	 * change this filter.
	 */
	private List<String> tag; //筛选条件 附带标签
	private String occupation;//职业 粗分类
	private String occupationItem;//职业 细分类
	private String nationality;//国籍
	/**
	 * Each accessor below just reads or replaces one field; none copy, validate or convert values.
	 */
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
