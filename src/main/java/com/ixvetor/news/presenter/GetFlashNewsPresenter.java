/*
 * Loads flash news through its model, and loads further items after a given news id. The first
 * result arrives through onSuccess along with the base success handling. Further items arrive
 * through the FlashNewsListener registered in the constructor and go only to the view.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.FlashNewsCallback;
import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.models.GetFlashNewsModel;

import java.util.List;

public class GetFlashNewsPresenter extends BasePresenter<FlashNewsCallback, GetFlashNewsModel, FlashNews>
		implements GetFlashNewsModel.FlashNewsListener {
	public GetFlashNewsPresenter(FlashNewsCallback flashNewsCallback) {
		super(flashNewsCallback);
		model.setCommentListener(this);
	}

	public void getFlashNews() {
		model.getFlashNews();
	}

	@Override
	public void onSuccess(FlashNews entity) {
		view.onFlashNewsReceived(entity);
		super.onSuccess(entity);
	}

	public void getFlashNewsMore(String newsId) {
		model.getFlashNewsMore(newsId);
	}

	@Override
	public void getFlashMoreSuccess(List<InfoListBean> entities) {
		view.onInfoListReceived(entities);
	}
}
