/*
 * Contract for logging in with username, password and uniqueCode, or through a third-party login
 * bean.
 */
package com.ixvetor.news.models.imodel;

import com.lib.login.bean.ThirdLoginBean;

/**
 * Description：登陆model
 */

public interface ILoginModel {
	void login(String uniqueCode,String username, String password);
	void thirdLogin(ThirdLoginBean object);
}
