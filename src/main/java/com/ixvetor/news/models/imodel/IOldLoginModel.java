/*
 * Contract for the older login by phone and password, or by token.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：登陆model
 */

public interface IOldLoginModel {
	void login(String phone, String password);
	void oneLogin(String token);
}
