/*
 * Asks its model to delete a like by collection id and, on success, passes the result to the
 * view's onValueReturned before the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.CancelCallback;
import com.ixvetor.news.models.DeleteLikeModel;

public class DeleteLikePresenter extends BasePresenter<CancelCallback,DeleteLikeModel, Object>{
	public DeleteLikePresenter(CancelCallback o) {
		super(o);
	}
	@Override
	public void onSuccess(Object o) {
		view.onValueReturned(o);
		super.onSuccess(o);
	}
	public void deleteLike(String collectionId) {
		model.deleteLike(collectionId);
	}
}
