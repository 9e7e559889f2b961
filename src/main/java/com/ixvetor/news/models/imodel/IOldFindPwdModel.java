/*
 * Contract for the older password reset taking username and new password.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：找回密码接口
 */

public interface IOldFindPwdModel {
	void findPwd(String username, String password);
}
