/*
 * Requests a URL from its model with a token, a uid and an HTTP-type flag, then hands the returned
 * ResultUrl to the view before the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ResultUrlCallback;
import com.ixvetor.news.entities.ResultUrl;
import com.ixvetor.news.models.GetAddUrlModel;

public class GetAddUrlPresenter extends BasePresenter<ResultUrlCallback,GetAddUrlModel,ResultUrl>{
	public GetAddUrlPresenter(ResultUrlCallback o) {
		super(o);
	}
	@Override
	public void onSuccess(ResultUrl entity) {
		view.onResultUrlReceived(entity);
		super.onSuccess(entity);
	}
	public void getAddUrl(String token,String uid,boolean isHttpType) {
		model.getAddUrl(token,uid,isHttpType);
	}
}
