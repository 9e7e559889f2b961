package com.ixvetor.news.models.imodel;

/**
 * Description：资讯详情接口
 */

public interface INewsDetailsModel {
	/**
	 * 获取资讯详情
	 */
	void getInformationDetail(String infoId,String infoTypeId);
}
