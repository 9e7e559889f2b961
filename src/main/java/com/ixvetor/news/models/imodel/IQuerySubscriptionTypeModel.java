/*
 * Contract for loading the list of subscription types.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：修改订阅
 */

public interface IQuerySubscriptionTypeModel {
	void querySubscriptionTypeList();
}
