/*
 * Holds a member's sign-in summary: score, total count, per-month sign records, a text block,
 * today's date string and whether today is already signed.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 签到信息
 */
public class SignInfo implements Serializable{

	private String signInGrade;//签到得分    如果 x_signin_grade 为0 说明当天没有签到
	private String signInCount;//累计签到次数
	/**
	 * Null until set; each SignRecord pairs a year-month with the days signed in that month.
	 */
	private List<SignRecord> signInList;
	/**
	 * 展示 积分兑换规则  （积分商城界面 签到后 展示）
	 */
	private String content;
	/**
	 * 今天是否已经签到
	 */
	private Boolean isSignInToday;
	/**
	 * 签到界面  今天日期  格式 yyyy年MM月dd日
	 */
	private String today;
	public String getContent() {
		return content;
	}
	public String getSignInCount() {
		return signInCount;
	}
	public String getSignInGrade() {
		return signInGrade;
	}
	public List<SignRecord> getSignInList() {
		return signInList;
	}
	/**
	 * Returns the boxed Boolean, which is null until setSignInToday is called. Unboxing it
	 * straight into a boolean would then throw a NullPointerException.
	 */
	public Boolean getSignInToday() {
		return isSignInToday;
	}
	public String getToday() {
		return today;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setSignInCount(String signInCount) {
		this.signInCount = signInCount;
	}
	public void setSignInGrade(String signInGrade) {
		this.signInGrade = signInGrade;
	}
	public void setSignInList(List<SignRecord> signInList) {
		this.signInList = signInList;
	}
	public void setSignInToday(Boolean isSignInToday) {
		this.isSignInToday = isSignInToday;
	}
	public void setToday(String today) {
		this.today = today;
	}

}
