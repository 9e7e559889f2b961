/*
 * A serializable container holding a string flag and three separate lists of InfoListBean, exposed
 * through getters and setters. All four fields start as null until set. The setters store the
 * given list itself, so later changes to that list show through the getters.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.List;

public class FlashNews implements Serializable {

	private String isFlashNews;
	private List<InfoListBean> newsInOneDay;
	private List<InfoListBean> newsInTwoDays;
	private List<InfoListBean> newsMoreThanTwoDays;

	public String getIsFlashNews() {
		return isFlashNews;
	}

	public List<InfoListBean> getNewsInOneDay() {
		return newsInOneDay;
	}

	public List<InfoListBean> getNewsInTwoDays() {
		return newsInTwoDays;
	}

	public List<InfoListBean> getNewsMoreThanTwoDays() {
		return newsMoreThanTwoDays;
	}

	public void setIsFlashNews(String isFlashNews) {
		this.isFlashNews = isFlashNews;
	}

	public void setNewsInOneDay(List<InfoListBean> newsInOneDay) {
		this.newsInOneDay = newsInOneDay;
	}

	public void setNewsInTwoDays(List<InfoListBean> newsInTwoDays) {
		this.newsInTwoDays = newsInTwoDays;
	}

	public void setNewsMoreThanTwoDays(List<InfoListBean> newsMoreThanTwoDays) {
		this.newsMoreThanTwoDays = newsMoreThanTwoDays;
	}
}
