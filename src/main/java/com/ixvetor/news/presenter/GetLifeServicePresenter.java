/*
 * Requests a life-service entry by coupon and area id, and travel data by type id, from one model.
 * Hot spot info returns through onSuccess with the base success handling. Travel data returns
 * through the GetTravelListener set in the constructor and goes only to the view.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.HotSpotInfoCallback;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.models.GetLifeServiceModel;

public class GetLifeServicePresenter extends BasePresenter<HotSpotInfoCallback, GetLifeServiceModel, NewHotSpotInfo>
		implements GetLifeServiceModel.GetTravelListener {
	public GetLifeServicePresenter(HotSpotInfoCallback hotSpotInfoImpl) {
		super(hotSpotInfoImpl);
		model.setListener(this);
	}

	@Override
	public void onSuccess(NewHotSpotInfo entity) {
		view.onHotSpotInfoReceived(entity);
		super.onSuccess(entity);
	}

	public void getTravel(String typeId) {
		model.getTravel(typeId);
	}

	public void getLifeService(String couponId, String areaId) {
		model.getLifeService(couponId, areaId);
	}

	@Override
	public void getTravelSuccess(Travel travel) {
		view.onTravelReceived(travel);
	}
}
