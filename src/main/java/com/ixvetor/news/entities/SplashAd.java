/*
 * Describes one launch-screen ad: its ids, file kind, type, image, jump link, and the type and id
 * of what it links to. All are strings, and the class is Serializable.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class SplashAd implements Serializable{
	private String appAdFile;//广告 文件类型  1 视频广告  2   图片广告   3 文字广告
	private String appAdId;//启动类 ID
	/**
	 * Read together with appAdRelType, which says what kind of target this id names.
	 */
	private String appAdRelId;//跳转原因 id
	/**
	 * No code here interprets this field; it is distinct from appAdFile and appAdRelType.
	 */
	private String appAdType;
	private String appAdUrl;//  跳转链接
	private String appAdImg;//启动页图片
	private String moduleId;//内容链接 ID
	private String appAdRelType;//跳转原因 类型 
	public String getAppAdFile() {
		return appAdFile;
	}
	public String getAppAdId() {
		return appAdId;
	}
	public String getAppAdImg() {
		return appAdImg;
	}
	public String getAppAdRelId() {
		return appAdRelId;
	}
	public String getAppAdRelType() {
		return appAdRelType;
	}
	public String getAppAdType() {
		return appAdType;
	}
	public String getAppAdUrl() {
		return appAdUrl;
	}
	public String getModuleId() {
		return moduleId;
	}
	/**
	 * Setters store values unchanged; no code here checks codes such as appAdFile against the
	 * listed values.
	 */
	public void setAppAdFile(String appAdFile) {
		this.appAdFile = appAdFile;
	}
	public void setAppAdId(String appAdId) {
		this.appAdId = appAdId;
	}
	public void setAppAdImg(String appAdImg) {
		this.appAdImg = appAdImg;
	}
	public void setAppAdRelId(String appAdRelId) {
		this.appAdRelId = appAdRelId;
	}
	public void setAppAdRelType(String appAdRelType) {
		this.appAdRelType = appAdRelType;
	}
	public void setAppAdType(String appAdType) {
		this.appAdType = appAdType;
	}
	public void setAppAdUrl(String appAdUrl) {
		this.appAdUrl = appAdUrl;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	
}
