/*
 * Carries four unread counters as strings in public fields with no accessors.
 */
package com.ixvetor.news.entities;

public class ResultInfo {
	public String msgUnreadNumber;//消息未读数量
	public String episodeUnreadNumber;//插播未读数量
	public String infoUnreadNumber;//新闻未读数量
	public String unreadNumber;//好友请求数量
}
