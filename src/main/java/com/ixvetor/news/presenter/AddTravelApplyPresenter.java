/*
 * Submits a travel application with the given ids, package count and price, forwards the result to
 * the view, and then continues BasePresenter's onResult chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.SuccessCallback;
import com.ixvetor.news.models.AddtravelApplyModel;

public class AddTravelApplyPresenter extends BasePresenter<SuccessCallback, AddtravelApplyModel,Object> {

    public AddTravelApplyPresenter(SuccessCallback view) {
        super(view);
    }

    @Override
    public void onResult(Object result) {
        view.onValueReceived(result);
        super.onResult(result);
    }

    public void addTravelApply(String tmSrl, String riPackageCount, String memberId, String mtPrice){
        // All four values are passed to the model as strings, unchanged.
        model.addTravelApply(tmSrl, riPackageCount, memberId, mtPrice);
    }

}
