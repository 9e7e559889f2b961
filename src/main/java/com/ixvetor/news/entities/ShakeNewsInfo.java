/*
 * Holds the details of one news item found through a shake lookup: id, title, image, start time,
 * source, short content, share link and hit count. All are strings, and the class is Serializable.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

/** 摇摇可以查询新闻的详细信息 */
public class ShakeNewsInfo implements Serializable{
	/**
	 * The hit count is text, so callers must parse it before doing any arithmetic.
	 */
	private String hits;
	private String infoCentreId;
	private String infoImage;
	/**
	 * The start time is stored as the server's string; no date parsing happens here.
	 */
	private String infoStartTime;
	private String infoTitle;
	private String quoteFrom;
	private String shareUrl;
	private String subContent;
	public String getHits() {
		return hits;
	}
	public String getInfoCentreId() {
		return infoCentreId;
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
	public String getQuoteFrom() {
		return quoteFrom;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public String getSubContent() {
		return subContent;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public void setInfoCentreId(String infoCentreId) {
		this.infoCentreId = infoCentreId;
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
	public void setQuoteFrom(String quoteFrom) {
		this.quoteFrom = quoteFrom;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}
	
}
