/*
 * Contract for registering a phone number in an area with uniqueCode and password.
 */
package com.ixvetor.news.models.imodel;

/**
 * 注册model接口
 */
public interface IRegisterModel {
	void register(String areaId,String phone, String uniqueCode, String password);
}
