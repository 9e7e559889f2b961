/*
 * Fetches a banner list through its model using a token and a uid, and sends the list to the view
 * on success. Unlike most sibling presenters, it does not call the base onSuccess.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.NewBannerCallback;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.models.GetBannerListModel;

import java.util.List;

public class GetBannerListPresenter extends BasePresenter<NewBannerCallback, GetBannerListModel, List<NewBanner>> {
	public GetBannerListPresenter(NewBannerCallback newBannerImpl) {
		super(newBannerImpl);
	}

	@Override
	public void onSuccess(List<NewBanner> newBanners) {
		view.onBannersReceived(newBanners);
	}

	public void getBannerList(String token, String uid) {
		model.getBannerList(token, uid);
	}
}
