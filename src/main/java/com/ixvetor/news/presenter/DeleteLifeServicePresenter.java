/*
 * Sends a life-service deletion through its model and passes whatever the model reports on success
 * to the view's onValueReceived, then runs the base presenter's success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ResultCallback;
import com.ixvetor.news.models.DeleteLifeServiceModel;

public class DeleteLifeServicePresenter extends BasePresenter<ResultCallback, DeleteLifeServiceModel, Object> {
	public DeleteLifeServicePresenter(ResultCallback o) {
		super(o);
	}

	@Override
	public void onSuccess(Object o) {
		view.onValueReceived(o);
		super.onSuccess(o);
	}

	public void deleteLifeService(String collectionId, String couponId, String token) {
		model.deleteLifeService(collectionId, couponId, token);
	}
}
