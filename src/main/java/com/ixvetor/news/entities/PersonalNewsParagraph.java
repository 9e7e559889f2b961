/*
 * Holds one paragraph of a personal news article: its text and an optional image, tracked as a
 * remote URL, a compressed local path and an ImageItem, with two flags for compression and
 * loading.
 */
package com.ixvetor.news.entities;

import com.ixvetor.plugin.photoalbum.data.ImageItem;

import java.io.Serializable;

/**
 * 段落
 */
public class PersonalNewsParagraph implements Serializable{
	
	private String content;//文字
	private String imagePath;//图片URL
	private String newImagePath;//本地图片URL(已被压缩处理)
	/**
	 * Defaults to false; only its setter changes it.
	 */
	private boolean comperssImage = false;
	/**
	 * Starts false for every new paragraph, including those PersonalNews builds from JSON.
	 */
	private boolean isload = false;//是否已经加载过
	/**
	 * PersonalNews sets this only when an item has a non-empty image URL, so text-only paragraphs
	 * keep it null.
	 */
	private ImageItem imageItem;
	
	public PersonalNewsParagraph() {
		super();
	}

	public String getContent() {
		return content;
	}

	public ImageItem getImageItem() {
		return imageItem;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getNewImagePath() {
		return newImagePath;
	}

	public boolean isComperssImage() {
		return comperssImage;
	}

	public boolean isIsload() {
		return isload;
	}

	public void setComperssImage(boolean comperssImage) {
		this.comperssImage = comperssImage;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageItem(ImageItem imageItem) {
		this.imageItem = imageItem;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setIsload(boolean isload) {
		this.isload = isload;
	}
	public void setNewImagePath(String newImagePath) {
		this.newImagePath = newImagePath;
	}

	@Override
	public String toString() {
		return "PersonalNewsParagraph [content=" + content + ", imagePath=" + imagePath + ", newImagePath="
				+ newImagePath + ", comperssImage=" + comperssImage + ", isload=" + isload + ", imageItem=" + imageItem
				+ "]";
	}
	
}
