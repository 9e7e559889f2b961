/*
 * A serializable record for the full view of one info item: titles, content, images, author
 * contact and location. Twenty-two of its twenty-four fields are strings, and only praiseCount and
 * isOutLink are ints. Each field is read and written through a plain getter and setter with no
 * checks, so parsing and consistency between fields are left to callers.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class InfoDetail implements Serializable {

	private String isPromotion;
	private String promotionUrl;
	private String infoStartTime;
	private String infoContent;
	private String infoTitle;
	private String subContent;
	private String infoTypeId;
	private String infoTitleSimpleSpell;
	/**
	 * An int, so it reads as 0 before any value is set, unlike the string fields, which start as
	 * null.
	 */
	private int praiseCount;
	private String isMark;
	private String memberTel;
	/**
	 * Unlike isPromotion, isPraise and isMark, which are strings, this flag is an int, so callers
	 * compare it as a number, and it defaults to 0.
	 */
	private int isOutLink;
	private String memberPetName;
	/**
	 * A single String, so the comment data here is not broken into objects.
	 */
	private String comments;
	/**
	 * A single String, not a collection; splitting it into separate image entries is left to
	 * whoever reads it.
	 */
	private String imgList;
	/**
	 * Stored independently of imgList and infoImage, so nothing here keeps the three in agreement.
	 */
	private String hasImg;
	/**
	 * Longitude and latitude are separate strings that callers must parse before use; a null means
	 * the value was never set.
	 */
	private String longitude;
	private String easemobAccount;
	private String fistValidImage;
	private String infoImage;
	private String isPraise;
	private String infoCentreId;
	private String infoTitleFullSpell;
	private String latitude;

	public String getComments() {
		return comments;
	}

	public String getEasemobAccount() {
		return easemobAccount;
	}

	public String getFistValidImage() {
		return fistValidImage;
	}

	public String getHasImg() {
		return hasImg;
	}

	public String getImgList() {
		return imgList;
	}

	public String getInfoCentreId() {
		return infoCentreId;
	}

	public String getInfoContent() {
		return infoContent;
	}

	public String getInfoImage() {
		return infoImage;
	}

	public String getInfoStartTime() {
		return infoStartTime;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public String getInfoTitleFullSpell() {
		return infoTitleFullSpell;
	}

	public String getInfoTitleSimpleSpell() {
		return infoTitleSimpleSpell;
	}

	public String getInfoTypeId() {
		return infoTypeId;
	}

	public String getIsMark() {
		return isMark;
	}

	public int getIsOutLink() {
		return isOutLink;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public String getIsPromotion() {
		return isPromotion;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMemberPetName() {
		return memberPetName;
	}

	public String getMemberTel() {
		return memberTel;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public String getSubContent() {
		return subContent;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setEasemobAccount(String easemobAccount) {
		this.easemobAccount = easemobAccount;
	}

	public void setFistValidImage(String fistValidImage) {
		this.fistValidImage = fistValidImage;
	}

	public void setHasImg(String hasImg) {
		this.hasImg = hasImg;
	}

	public void setImgList(String imgList) {
		this.imgList = imgList;
	}

	public void setInfoCentreId(String infoCentreId) {
		this.infoCentreId = infoCentreId;
	}

	public void setInfoContent(String infoContent) {
		this.infoContent = infoContent;
	}

	public void setInfoImage(String infoImage) {
		this.infoImage = infoImage;
	}

	public void setInfoStartTime(String infoStartTime) {
		this.infoStartTime = infoStartTime;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public void setInfoTitleFullSpell(String infoTitleFullSpell) {
		this.infoTitleFullSpell = infoTitleFullSpell;
	}

	public void setInfoTitleSimpleSpell(String infoTitleSimpleSpell) {
		this.infoTitleSimpleSpell = infoTitleSimpleSpell;
	}

	public void setInfoTypeId(String infoTypeId) {
		this.infoTypeId = infoTypeId;
	}

	public void setIsMark(String isMark) {
		this.isMark = isMark;
	}

	public void setIsOutLink(int isOutLink) {
		this.isOutLink = isOutLink;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsPromotion(String isPromotion) {
		this.isPromotion = isPromotion;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setMemberPetName(String memberPetName) {
		this.memberPetName = memberPetName;
	}

	public void setMemberTel(String memberTel) {
		this.memberTel = memberTel;
	}

	/**
	 * Replaces the count outright; incrementing it means reading getPraiseCount, adding one and
	 * setting the result back.
	 */
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}

	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}
}
