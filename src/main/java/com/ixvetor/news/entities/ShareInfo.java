/*
 * Describes something to be shared: its share type, the related id and info centre id, title, two
 * image fields, link, body and short content. All are strings.
 */
package com.ixvetor.news.entities;

public class ShareInfo{
	private String transmitType;//分享类型
	private String id; //如果是新闻 头条  摇摇  插播分享  则此处是新闻的ID
	/**
	 * Stored independently of id; nothing here keeps the two in step.
	 */
	private String infoCentreId;
	private String title;
	/**
	 * img and imageUrl are separate fields, and neither is filled from the other.
	 */
	private String img;
	private String url;
	private String content;
	private String type; //新闻的类型  头条  插播  摇摇
	private String imageUrl;
	/**
	 * Kept apart from content; the class does not derive one from the other.
	 */
	private String subContent;
	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getImg() {
		return img;
	}
	public String getInfoCentreId() {
		return infoCentreId;
	}
	public String getSubContent() {
		return subContent;
	}
	public String getTitle() {
		return title;
	}
	public String getTransmitType() {
		return transmitType;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setInfoCentreId(String infoCentreId) {
		this.infoCentreId = infoCentreId;
	}
	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTransmitType(String transmitType) {
		this.transmitType = transmitType;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
