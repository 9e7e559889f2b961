/*
 * Bundles what a share action needs: title, body text, link, image address and a separate message
 * text, each a plain string field.
 */
package com.ixvetor.news.entities;

/**
 * 分享信息
 */
public class ShareContent {
	private String shareContent;
	private String shareTitle;
	private String shareUrl;
	/**
	 * Kept apart from shareContent, so a message-style share can carry different text from the
	 * main share body.
	 */
	private String massageContent;
	private String shareImgUrl;
	
	public String getMassageContent() {
		return massageContent;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getShareImgUrl() {
		return shareImgUrl;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setMassageContent(String massageContent) {
		this.massageContent = massageContent;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	
}
