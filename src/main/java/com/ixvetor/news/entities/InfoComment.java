/*
 * A serializable record of one comment, with its text, author, image links and time, plus a list
 * of InfoReply entries attached to it. Every property except the reply list has a public getter
 * and setter that store the value unchanged.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InfoComment implements Serializable {
	private String commentId;
	private String memberId;
	private String infoTitle;
	private String infoContent;
	private String commentImage;
	private String commentSmallImage;
	private String episodeId;
	private String infoCentreId;
	private String inputTime;
	private String commentContent;
	private String type;
	private String memberName;
	/**
	 * Held as a String, separate from replyList; nothing here keeps it consistent with whether
	 * replyList has entries.
	 */
	private String haveReply;
	private String episodeTitle;
	/**
	 * Starts as an empty list, so getReplyList returns a non-null list until something inside this
	 * class replaces it.
	 */
	private List<InfoReply> replyList = new ArrayList<>();

	/**
	 * This setter is private, so outside code can never swap the list. It must add or remove
	 * entries through the list returned by getReplyList, which is this same instance.
	 */
	private void setReplyList(List<InfoReply> replyList) {
		this.replyList = replyList;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getCommentImage() {
		return commentImage;
	}

	public String getCommentSmallImage() {
		return commentSmallImage;
	}

	public String getEpisodeId() {
		return episodeId;
	}

	public String getEpisodeTitle() {
		return episodeTitle;
	}

	public String getHaveReply() {
		return haveReply;
	}

	public String getInfoCentreId() {
		return infoCentreId;
	}

	public String getInfoContent() {
		return infoContent;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public String getInputTime() {
		return inputTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
	 * object and in anything serialized from it afterwards.
	 */
	public List<InfoReply> getReplyList() {
		return replyList;
	}

	public String getType() {
		return type;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentImage(String commentImage) {
		this.commentImage = commentImage;
	}

	public void setCommentSmallImage(String commentSmallImage) {
		this.commentSmallImage = commentSmallImage;
	}

	public void setEpisodeId(String episodeId) {
		this.episodeId = episodeId;
	}

	public void setEpisodeTitle(String episodeTitle) {
		this.episodeTitle = episodeTitle;
	}

	public void setHaveReply(String haveReply) {
		this.haveReply = haveReply;
	}

	public void setInfoCentreId(String infoCentreId) {
		this.infoCentreId = infoCentreId;
	}

	public void setInfoContent(String infoContent) {
		this.infoContent = infoContent;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setType(String type) {
		this.type = type;
	}
}
