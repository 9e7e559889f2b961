/*
 * Contract for loading the startup advertisement for an area and the domain list.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：启动model接口
 */

public interface IStartModel {
	void getAdvertisement(String areaId);
	void getDomainList();
}
