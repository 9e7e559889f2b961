/*
 * Cancels a collected item by its id, shows the returned message in the view, and then continues
 * BasePresenter's result chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.MessageCallback;
import com.ixvetor.news.models.CancleCollectModel;

public class CancleCollectPresenter extends BasePresenter<MessageCallback, CancleCollectModel, Object> {

    public CancleCollectPresenter(Object context) {
        super(context);
    }


    /**
     * 取消收藏
     *
     * @param infoCentreSrl
     */
    public void cancleCollect(String infoCentreSrl) {
        model.cancleCollectDetail(infoCentreSrl);
    }

    @Override
    public void onResult(Object result) {
        // The result must be a String; any other type makes this cast throw.
        onCancelCollectSuccess((String)result);
    }

    public void onCancelCollectSuccess(String msg) {
        view.onTextReceived(msg);
        super.onResult(msg);
    }
}
