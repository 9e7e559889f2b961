/*
 * Fetches a Lable through its model's getMemberChooseTag with no arguments and passes it to the
 * view, then runs the base presenter's success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.LableCallback;
import com.ixvetor.news.entities.Lable;
import com.ixvetor.news.models.GetMemberChooseTagModel;

public class GetMemberChooseTagPresenter extends BasePresenter<LableCallback, GetMemberChooseTagModel, Lable> {
	public GetMemberChooseTagPresenter(LableCallback lableImpl) {
		super(lableImpl);
	}

	public void getMemberChooseTag() {
		model.getMemberChooseTag();
	}

	@Override
	public void onSuccess(Lable entity) {
		view.onLableReceived(entity);
		super.onSuccess(entity);
	}
}
