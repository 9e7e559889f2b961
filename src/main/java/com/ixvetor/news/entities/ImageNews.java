/*
 * A serializable record of five string properties for one image entry, each set and read through a
 * plain getter and setter. orderCode is text too, so ordering images by it compares strings unless
 * the caller parses it; for example, "10" sorts before "9".
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class ImageNews implements Serializable {

	private String imgInfoId;
	private String infoCentreId;
	private String text;
	private String imgUrl;
	private String orderCode;

	public String getImgInfoId() {
		return imgInfoId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getInfoCentreId() {
		return infoCentreId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getText() {
		return text;
	}

	public void setImgInfoId(String imgInfoId) {
		this.imgInfoId = imgInfoId;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setInfoCentreId(String infoCentreId) {
		this.infoCentreId = infoCentreId;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public void setText(String text) {
		this.text = text;
	}
}
