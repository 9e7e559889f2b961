/*
 * Fetches the hobby list through its model's getIntrest and hands the list to the view before the
 * base presenter's success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.HobbyCallback;
import com.ixvetor.news.entities.Hobby;
import com.ixvetor.news.models.GetInterestModel;

import java.util.List;

public class GetInterestPresenter extends BasePresenter<HobbyCallback,GetInterestModel,List<Hobby>>{
	public GetInterestPresenter(HobbyCallback h) {
		super(h);
	}
	public void getInterest() {
		model.getIntrest();
	}
	@Override
	public void onSuccess(List<Hobby> entity) {
		view.onHobbiesReceived(entity);
		super.onSuccess(entity);
	}
}
