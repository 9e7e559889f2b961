/*
 * Contract for paging a video list; VideoListModel uses firstId and its stored time only when
 * refreshing.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：视频model
 */

public interface IVideoListModel {
	void queryVideoList(String infoTypeId, String firstId, String lastId, boolean isRefresh);
}
