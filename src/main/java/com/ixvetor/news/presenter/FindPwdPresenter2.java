/*
 * Passes the phone, code and both password entries to its model for a reset; on success it only
 * calls the view's onDone and skips the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ResetCallback;
import com.ixvetor.news.models.FindPwdModel;

public class FindPwdPresenter2 extends BasePresenter<ResetCallback, FindPwdModel, Object> {
	public FindPwdPresenter2(Object o) {
		super(o);
	}

	@Override
	public void onSuccess(Object obj) {
		view.onDone();
	}

	public void findPwdByPhone(String phone, String code, String pwd, String confirmPwd) {
		model.findPwdPhone(phone, code, pwd, confirmPwd);
	}
}
