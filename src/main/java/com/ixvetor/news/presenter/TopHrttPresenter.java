/*
 * Loads ApplyTopTenInfo through the model and passes it to the view; errors replace the base
 * handling and send only their message text to onTextReceived.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ApplyTopTenCallback;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.models.GetTopHrttModel;

public class TopHrttPresenter extends BasePresenter<ApplyTopTenCallback, GetTopHrttModel, ApplyTopTenInfo> {

    public TopHrttPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(ApplyTopTenInfo applyTopTenInfo) {
        view.onApplyTopTenReceived(applyTopTenInfo);
    }

    @Override
    public void onError2(Throwable throwable) {
             view.onTextReceived(throwable.getMessage());
    }

    public void loadTopHrtt() {
        model.getTopHrtt();
    }
}
