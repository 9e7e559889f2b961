/*
 * Draws three kinds of data from one model. The top module list returns through onSuccess, while
 * loop info strings and sign info return through two listeners registered in the constructor. Only
 * the top modules also run the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.TopModuleCallback;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.entities.TopModule;
import com.ixvetor.news.models.GetLifeModel;

import java.util.List;

public class GetLifePresenter extends BasePresenter<TopModuleCallback, GetLifeModel, List<TopModule>>
		implements GetLifeModel.GetLoopListener, GetLifeModel.OnGetPointListListener {
	public GetLifePresenter(TopModuleCallback topModuleCallback) {
		super(topModuleCallback);
		// Registers this presenter so that loop info and sign info results reach the view.
		model.setGetLifeListener(this);
		model.setOnGetPointsListListener(this);
	}

	public void getLifeTop() {
		model.getLifeTop();
	}

	public void loadAreaData(String topModule) {
		model.getLoopInfo(topModule);
	}

	@Override
	public void onSuccess(List<TopModule> entity) {
		view.onTopModulesReceived(entity);
		super.onSuccess(entity);
	}

	public void getSignList() {
		model.getSignList();
	}

	@Override
	public void getLoopInfoSuccess(List<String> entity) {
		view.onStringsReceived(entity);
	}

	@Override
	public void getPointListSuccess(SignInfo entity) {
		view.onSignInfoReceived(entity);
	}
}
