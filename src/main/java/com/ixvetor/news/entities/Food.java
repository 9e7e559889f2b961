/*
 * A serializable record with twenty-five string fields and one boolean, each reached through a
 * plain getter and setter that does no validation or conversion. Coordinates, distance, times and
 * state codes all stay as text, so any arithmetic or comparison on them is left to the code that
 * reads this object.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class Food implements Serializable {

	/**
	 * Several separate id fields sit side by side; the class does not require any of them to be
	 * set, and an unset one stays null.
	 */
	private String tongcityId;
	private String foodId;
	private String educationId;
	private String housingId;
	private String jobId;
	private String medicalInsuranceId;
	private String lawId;
	private String selfdefiningId;
	private String inputTime;
	private String title;
	private String subContent;
	private String tel;
	private String memberPetName;
	private String easemobAccount;
	/**
	 * Longitude and latitude are strings, so a distance computed from them needs parsing first,
	 * and the caller must handle a null or blank value.
	 */
	private String longitude;
	private String latitude;
	private String titleImgUrl;
	private String serviceTypeId;
	/**
	 * serviceState and serviceStateName are held separately, and setting one does not update the
	 * other.
	 */
	private String serviceState;
	private String serviceStateName;
	private String isPut;
	private String recruitId;
	/**
	 * Stored as text exactly as set; no unit or formatting is applied here.
	 */
	private String distance;
	private String startTime;
	private String detailsUrl;
	/**
	 * The only non-string field; it starts as false and is not tied to any other field.
	 */
	private boolean isRead;// 是否已读

	public String getDetailsUrl() {
		return detailsUrl;
	}

	public String getDistance() {
		return distance;
	}

	public String getEasemobAccount() {
		return easemobAccount;
	}

	public String getEducationId() {
		return educationId;
	}

	public String getFoodId() {
		return foodId;
	}

	public String getHousingId() {
		return housingId;
	}

	public String getInputTime() {
		return inputTime;
	}

	public String getIsPut() {
		return isPut;
	}

	public String getJobId() {
		return jobId;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLawId() {
		return lawId;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMedicalInsuranceId() {
		return medicalInsuranceId;
	}

	public String getMemberPetName() {
		return memberPetName;
	}

	public String getRecruitId() {
		return recruitId;
	}

	public String getSelfdefiningId() {
		return selfdefiningId;
	}

	public String getServiceState() {
		return serviceState;
	}

	public String getServiceStateName() {
		return serviceStateName;
	}

	public String getServiceTypeId() {
		return serviceTypeId;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getSubContent() {
		return subContent;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleImgUrl() {
		return titleImgUrl;
	}

	public String getTongcityId() {
		return tongcityId;
	}

	/**
	 * The getter is named isRead and paired with setRead, which fits the JavaBean pattern for a
	 * boolean property called read, so bean introspection sees that property as read rather than
	 * isRead.
	 */
	public boolean isRead() {
		return isRead;
	}

	public void setDetailsUrl(String detailsUrl) {
		this.detailsUrl = detailsUrl;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEasemobAccount(String easemobAccount) {
		this.easemobAccount = easemobAccount;
	}

	public void setEducationId(String educationId) {
		this.educationId = educationId;
	}

	public void setFoodId(String foodId) {
		this.foodId = foodId;
	}

	public void setHousingId(String housingId) {
		this.housingId = housingId;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public void setIsPut(String isPut) {
		this.isPut = isPut;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLawId(String lawId) {
		this.lawId = lawId;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMedicalInsuranceId(String medicalInsuranceId) {
		this.medicalInsuranceId = medicalInsuranceId;
	}

	public void setMemberPetName(String memberPetName) {
		this.memberPetName = memberPetName;
	}

	/**
	 * Sets the same field that isRead returns; the parameter shadows the field, which is why the
	 * this qualifier is needed.
	 */
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setRecruitId(String recruitId) {
		this.recruitId = recruitId;
	}

	public void setSelfdefiningId(String selfdefiningId) {
		this.selfdefiningId = selfdefiningId;
	}

	public void setServiceState(String serviceState) {
		this.serviceState = serviceState;
	}

	public void setServiceStateName(String serviceStateName) {
		this.serviceStateName = serviceStateName;
	}

	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleImgUrl(String titleImgUrl) {
		this.titleImgUrl = titleImgUrl;
	}

	public void setTongcityId(String tongcityId) {
		this.tongcityId = tongcityId;
	}
}
