/*
 * Records one shake entry for a member: points gained, points used, an input time and a record id.
 * All are strings with plain accessors.
 */
package com.ixvetor.news.entities;

/** 插播摇币摇积分的记录 */
public class ShakeRecord {
	/**
	 * gainGrade and useGrade are separate strings, so any net total must be worked out by the
	 * caller after parsing both.
	 */
	private String gainGrade;
	private String  inputTime;
	private String  memberId;
	private String  shakerecordId;
	private String  useGrade;
	public String getGainGrade() {
		return gainGrade;
	}
	public String getInputTime() {
		return inputTime;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getShakerecordId() {
		return shakerecordId;
	}
	public String getUseGrade() {
		return useGrade;
	}
	public void setGainGrade(String gainGrade) {
		this.gainGrade = gainGrade;
	}
	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setShakerecordId(String shakerecordId) {
		this.shakerecordId = shakerecordId;
	}
	public void setUseGrade(String useGrade) {
		this.useGrade = useGrade;
	}
	
}
