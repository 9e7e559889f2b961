/*
 * Submits feedback text through its model, or shows a toast instead when DateUtils.isEmpty reports
 * the text empty. The model's success result is cast to String and sent to the view.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.TipCallback;
import com.ixvetor.news.models.FeedBackModel;

public class FeedBackPresenter extends BasePresenter<TipCallback, FeedBackModel, Object> {
	public FeedBackPresenter(Object object) {
		super(object);
	}

	@Override
	public void onSuccess(Object entity) {
		// Throws ClassCastException if the model reports a result that is not a String.
		String result = (String) entity;
		onFeedBackSuccess(result);
	}

	public void submitFeedBack(String editext) {
		if (DateUtils.isEmpty(editext)) {
			ToastUtils.showToast(NetConfig.application, NetConfig.application.getString(R.string.value_not_null));
		} else {
			model.addFeedBack(editext);
		}
	}

	public void onFeedBackSuccess(String msg) {
		view.onTextReceived(msg);
		super.onSuccess(msg);
	}
}
