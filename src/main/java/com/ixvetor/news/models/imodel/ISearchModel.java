package com.ixvetor.news.models.imodel;

/**
 * Description：搜索相关接口
 */

public interface ISearchModel {
	/**
	 * 图文/图集/视频 搜索
	 * @param infoTypeId 分类Id
	 * @param keywords 关键字
	 */
	void searchData(String infoTypeId, String keywords, int lastId);
}
