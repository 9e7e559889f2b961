/*
 * Requests one page of likes from its model and passes the Like result to the view's
 * onLikeReceived before the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.LikeCallback;
import com.ixvetor.news.entities.Like;
import com.ixvetor.news.models.GetLikeListModel;

public class GetLikeListPresenter extends BasePresenter<LikeCallback, GetLikeListModel, Like> {
	public GetLikeListPresenter(LikeCallback likeImpl) {
		super(likeImpl);
	}

	@Override
	public void onSuccess(Like entity) {
		view.onLikeReceived(entity);
		super.onSuccess(entity);
	}

	public void getLikeList(String page) {
		model.getLikeList(page);
	}
}
