/*
 * Contract for resetting a password with username, uniqueCode and a repeated new password.
 */
package com.ixvetor.news.models.imodel;

/**
 * Description：找回密码接口
 */

public interface IFindPwdModel {
	void findPwdPhone(String username, String uniqueCode, String password, String surePassword);
}
