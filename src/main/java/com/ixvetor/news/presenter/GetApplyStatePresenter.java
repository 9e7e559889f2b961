/*
 * Asks its model for an apply state and passes the returned string to the view's onTextReceived,
 * without the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.UrlCallback;
import com.ixvetor.news.models.GetApplyStateModel;

public class GetApplyStatePresenter extends BasePresenter<UrlCallback, GetApplyStateModel, String> {
	public GetApplyStatePresenter(Object object) {
		super(object);
	}

	public void getApplyState() {
		model.getApplyState();
	}

	@Override
	public void onSuccess(String appState) {
		view.onTextReceived(appState);
	}
}
