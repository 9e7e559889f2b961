/*
 * Models a user-authored news article plus draft-box flags, built empty, from a JSON summary
 * string, or from a full JSON object with an item list. Both parsing constructors read ids, title,
 * time and cover through fastjson and set isLocalCover from whether the cover URL is empty. The
 * summary form adds one paragraph, and the full form adds one per item. An empty newsId marks a
 * draft, and state holds a string code that setState(boolean) writes and isRecommend reads.
 */
package com.ixvetor.news.entities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.plugin.photoalbum.data.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalNews implements Serializable {
	/**
	 * The two state codes: setState(true) writes "2", which isRecommend tests for, and
	 * setState(false) writes "1".
	 */
	public static final String STATE_RECOMMEND = "2";
	public static final String STATE_NORMAL = "1";
	private String edit = "0";
	
	private String addPublishUrl;
	private String rel;
	private String newsId;
	private String title;
	private String coverImage;
	private String newCoverImage;
	/**
	 * Starts as the recommend code, so a default-built article or one parsed from a string reports
	 * isRecommend() true. The JSONObject constructor overwrites it from customInfoState, which
	 * leaves null when that key is missing.
	 */
	private String state = STATE_RECOMMEND;
	private String time;
	/**
	 * Initialised here, so it is never null after construction. getParagraphList hands out this
	 * same list, so a caller's edits change the article.
	 */
	private List<PersonalNewsParagraph> paragraphList = new ArrayList<PersonalNewsParagraph>();
	private String url;
	private boolean isLocalCover = true;
	private String isuploadsuccess="0";//(草稿箱)是否传到服务器上（1为传上去了，0为没传上去）
	private String operationstate="0";//(草稿箱)点击跳转到修改界面 为1，未点为0
	private boolean isLoad = true;
	
	public PersonalNews() {
		super();
	}

	/**
	 * Parses a summary JSON string. If parsing yields null, every field keeps its default and the
	 * list stays empty. State is not read here.
	 */
	public PersonalNews(String toJSONString) {
		JSONObject jObject = JSON.parseObject(toJSONString);
		if (jObject == null) return;
		newsId = jObject.getString("customInfoId");
		title = jObject.getString("infoTitle");
		time = jObject.getString("inputTime");
		coverImage = jObject.getString("infoImage");
		rel = jObject.getString("rel");//公开对象
		addPublishUrl = jObject.getString("addPublishUrl");//编辑界面的URL
		
		if(TextUtils.isEmpty(coverImage)) setLocalCover(true);
		else setLocalCover(false);
		
		url = jObject.getString("infoContentUrl");
		// Once parsing succeeds, exactly one paragraph is added, whose text is subContent even
		// when that value is null.
		PersonalNewsParagraph paragraph = new PersonalNewsParagraph();
		paragraph.setContent(jObject.getString("subContent"));
		paragraphList.add(paragraph);
	}

	public PersonalNews(JSONObject jObject) {
		if (jObject == null) return;
		newsId = jObject.getString("customInfoId");
		title = jObject.getString("infoTitle");
		coverImage = jObject.getString("infoImage");
		state = jObject.getString("customInfoState");
		time = jObject.getString("inputTime");
		
		if(TextUtils.isEmpty(coverImage)) setLocalCover(true);
		else setLocalCover(false);
		
		// A missing customInfoItemList leaves no paragraphs; otherwise each entry becomes one
		// paragraph, in array order.
		JSONArray array = jObject.getJSONArray("customInfoItemList");
		if (array != null) {
			for(int i=0; i< array.size(); i++) {
				JSONObject json = array.getJSONObject(i);
				PersonalNewsParagraph paragraph = new PersonalNewsParagraph();
				
				paragraph.setContent(json.getString("text"));
				// This local url is the item's image address, not the article's url field, which
				// this constructor leaves null.
				String url = json.getString("imgUrl");
				if (!TextUtils.isEmpty(url)) {
					ImageItem imageItem = new ImageItem(url);
					// Server images are flagged non-local, and the same URL fills both the
					// ImageItem and imagePath. Items without imgUrl stay text-only.
					imageItem.isLocal = false;
					paragraph.setImageItem(imageItem);
					paragraph.setImagePath(url);
				}
				paragraphList.add(paragraph);
			}
		}
	}
	public void addParagraph(PersonalNewsParagraph paragraph) {
		paragraphList.add(paragraph);
	}
	public String getAddPublishUrl() {
		return addPublishUrl;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public String getEdit() {
		return edit;
	}

	public String getIsuploadsuccess() {
		return isuploadsuccess;
	}

	public String getNewCoverImage() {
		return newCoverImage;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getOperationstate() {
		return operationstate;
	}

	public List<PersonalNewsParagraph> getParagraphList() {
		return paragraphList;
	}

	public String getRel() {
		return rel;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isDraft() {
		return TextUtils.isEmpty(newsId);
	}

	public boolean isLoad() {
		return isLoad;
	}

	public boolean isLocalCover() {
		return isLocalCover;
	}

	public boolean isRecommend() {
		return TextUtils.equals(STATE_RECOMMEND, state);
	}

	public void setAddPublishUrl(String addPublishUrl) {
		this.addPublishUrl = addPublishUrl;
	}
	
	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public void setEdit(String edit) {
		this.edit = edit;
	}

	public void setIsuploadsuccess(String isuploadsuccess) {
		this.isuploadsuccess = isuploadsuccess;
	}

	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	public void setLocalCover(boolean isLocalCover) {
		this.isLocalCover = isLocalCover;
	}

	public void setNewCoverImage(String newCoverImage) {
		this.newCoverImage = newCoverImage;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setOperationstate(String operationstate) {
		this.operationstate = operationstate;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public void setState(boolean checked) {
		if (checked) state = STATE_RECOMMEND;
		else state = STATE_NORMAL;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "PersonalNews [edit=" + edit + ", addPublishUrl=" + addPublishUrl + ", rel=" + rel + ", newsId="
				+ newsId + ", title=" + title + ", coverImage=" + coverImage + ", newCoverImage=" + newCoverImage
				+ ", state=" + state + ", time=" + time + ", paragraphList=" + paragraphList + ", url=" + url
				+ ", isLocalCover=" + isLocalCover + ", isuploadsuccess=" + isuploadsuccess + ", operationstate="
				+ operationstate + ", isLoad=" + isLoad + "]";
	}
}
