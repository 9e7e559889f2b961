/*
 * A plain serializable holder for one custom info entry. It keeps ten string properties, each read
 * and written through a matching getter and setter with no checks or conversion. Nothing links the
 * fields to each other, so callers decide which ones are filled, and any unset field stays null.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class CustominfoBean implements Serializable {
	private String customInfoId;
	private String infoCentreId;
	private String infoTitle;
	private String inputTime;
	private String infoContentUrl;
	private String infoImage;
	private String subContent;
	private String rel;
	/**
	 * Kept as a String like every other field, so counting or sorting by this value needs the
	 * caller to parse it first and to cope with null or non-numeric text.
	 */
	private String hits;
	private String addPublishUrl;

	public String getAddPublishUrl() {
		return addPublishUrl;
	}

	public String getCustomInfoId() {
		return customInfoId;
	}

	public String getHits() {
		return hits;
	}

	public String getInfoCentreId() {
		return infoCentreId;
	}

	public String getInfoContentUrl() {
		return infoContentUrl;
	}

	public String getInfoImage() {
		return infoImage;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public String getInputTime() {
		return inputTime;
	}

	public String getRel() {
		return rel;
	}

	public String getSubContent() {
		return subContent;
	}

	public void setAddPublishUrl(String addPublishUrl) {
		this.addPublishUrl = addPublishUrl;
	}

	public void setCustomInfoId(String customInfoId) {
		this.customInfoId = customInfoId;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setInfoCentreId(String infoCentreId) {
		this.infoCentreId = infoCentreId;
	}

	public void setInfoContentUrl(String infoContentUrl) {
		this.infoContentUrl = infoContentUrl;
	}

	public void setInfoImage(String infoImage) {
		this.infoImage = infoImage;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}
}
