/*
 * Holds one member returned by a friend search: ids, display name, location, phone, and large and
 * small avatar image addresses, each a plain string with a getter and setter.
 */
package com.ixvetor.news.entities;

public class SearchFriendbean {
	/**
	 * Kept next to memberId as a separate account identifier; the class never relates the two.
	 */
	private String easemobAccount;
	private String location;
	/**
	 * Large and small avatar addresses are stored separately, so a caller picks the size it needs.
	 */
	private String memberBigImg;
	private String memberId;
	private String memberName;
	private String memberSmallImg;
	private String mobilePhone;
	public String getEasemobAccount() {
		return easemobAccount;
	}
	public String getLocation() {
		return location;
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
	public String getMemberSmallImg() {
		return memberSmallImg;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public void setEasemobAccount(String easemobAccount) {
		this.easemobAccount = easemobAccount;
	}
	public void setLocation(String location) {
		this.location = location;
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
	public void setMemberSmallImg(String memberSmallImg) {
		this.memberSmallImg = memberSmallImg;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	
}
