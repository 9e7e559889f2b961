/*
 * Contract for querying the member's sign-in records and points total.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：个人中心、签到、
 */

public interface IMinePointsModel {
	void getSignList();//查询会员签到信息
	void getMyPoints();//查询会员积分
}
