/*
 * Queries the area service top list through the model and passes the NewHotSpot list to the view's
 * onHotSpotsReceived, then to the base class's onNext2.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.HotSpotCallback;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.models.QueryAreaServiceTopListModel;

import java.util.List;

public class TopListPresenter extends BasePresenter<HotSpotCallback, QueryAreaServiceTopListModel,
        List<NewHotSpot>> {
    public TopListPresenter(HotSpotCallback callback) {
        super(callback);
    }

    public void queryTopList() {
        model.queryAreaServiceTopList();
    }

    @Override
    public void onNext2(List<NewHotSpot> newHotSpots) {
        view.onHotSpotsReceived(newHotSpots);
        super.onNext2(newHotSpots);
    }
}
