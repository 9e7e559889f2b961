package com.ixvetor.news.models.imodel;

import com.ixvetor.news.entities.InfoMenu;

import java.util.List;

/**
 * Description：主页model
 */

public interface IHomeModel {
	/**
	 * 更新资讯分类订阅开关
	 * @param infoMenuList 资讯分类列表
	 */
	void queryInfotypeSubscriptionUpdate(List<InfoMenu> infoMenuList, int position);
}
