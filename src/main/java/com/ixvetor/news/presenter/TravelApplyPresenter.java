/*
 * Lists and deletes travel applications through one model. The list arrives through onNext2 and
 * goes to the view, then the base class; a deletion result comes back through the delete listener
 * the constructor registers and goes to onObjectReceived.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.TravelApplyCallback;
import com.ixvetor.news.entities.TravelApply;
import com.ixvetor.news.models.QueryTravelApplyModel;

import java.util.List;

public class TravelApplyPresenter extends BasePresenter<TravelApplyCallback, QueryTravelApplyModel,
        List<TravelApply>> implements QueryTravelApplyModel.DeleteTravelApplyListener {

    public TravelApplyPresenter(TravelApplyCallback callback) {
        super(callback);
        model.setDeleteTravelApplyListener(this);
    }

    @Override
    public void onNext2(List<TravelApply> travelApplyList) {
        view.onTravelApplysReceived(travelApplyList);
        super.onNext2(travelApplyList);
    }


    public void queryTravelApplyList() {
        model.queryTraveAoolyList();
    }

    public void deleteTravelApply(String deleteTid) {
        // Deletion does not reload the list here.
        model.deleteTarvelApply(deleteTid);
    }

    @Override
    public void deleteTravelApplyInfoSuccess(Object deleteTravelApplyInfo) {
        view.onObjectReceived(deleteTravelApplyInfo);
    }
}
