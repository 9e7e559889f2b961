/*
 * Queries an SNS entry by queryType through the model and passes the BaseSns result to the view's
 * onBaseSnsReceived, then to the base class's onNext2.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.BaseSnsCallback;
import com.ixvetor.news.models.QueryOneLifeModel;
import com.ixvetor.plugin.sns.bean.BaseSns;

public class OneLifePresenter extends BasePresenter<BaseSnsCallback, QueryOneLifeModel, BaseSns> {
    public OneLifePresenter(BaseSnsCallback callback) {
        super(callback);
    }

    @Override
    public void onNext2(BaseSns oneLifeEntity) {
        view.onBaseSnsReceived(oneLifeEntity);
        super.onNext2(oneLifeEntity);
    }

    public void queryOneLife(String queryType) {
        model.queryOneLife(queryType);
    }
}
