/*
 * Lists the days a member signed in during one month, with the month given as a yyyyMM string.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

public class SignRecord implements Serializable {
	/**
	 * Fixed, so the serialized form does not depend on the computed default id.
	 */
	private static final long serialVersionUID = 1L;
	private String year_month; //年月      yyyyMM
	private List<Integer> sign_day;// 签到的天
	
	public List<Integer> getSign_day() {
		return sign_day;
	}
	public String getYear_month() {
		return year_month;
	}
	public void setSign_day(List<Integer> sign_day) {
		this.sign_day = sign_day;
	}
	public void setYear_month(String year_month) {
		this.year_month = year_month;
	}
	
}
