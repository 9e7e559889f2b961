/*
 * Asks the main model for area configuration: loadAreaConfig starts the request, and onNext2 hands
 * the resulting AreaConfigBean to the view's onAreaConfigReceived.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.AreaConfigCallback;
import com.ixvetor.news.entities.AreaConfigBean;
import com.ixvetor.news.models.MainModel;

public class AreaConfigPresenter extends BasePresenter<AreaConfigCallback, MainModel, AreaConfigBean> {
    public AreaConfigPresenter(Object obj) {
        super(obj);
    }

    public void loadAreaConfig() {
        model.getAreaConfig();
    }

    @Override
    public void onNext2(AreaConfigBean ac) {
        view.onAreaConfigReceived(ac);
    }
}
