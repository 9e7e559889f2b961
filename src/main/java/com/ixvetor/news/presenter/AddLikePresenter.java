/*
 * Sends a like for an item id through the model, passes the result to the view, and then lets
 * BasePresenter continue its onNext2 and onSuccess chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ValueCallback2;
import com.ixvetor.news.models.AddLikeModel;

public class AddLikePresenter extends BasePresenter<ValueCallback2, AddLikeModel,Object> {

    public AddLikePresenter(ValueCallback2 view) {
        super(view);
    }

    @Override
    public void onResult(Object result) {
        view.onValueReceived(result);
        super.onResult(result);
    }

    public void addLike(String wiSrl) {
        model.addLike(wiSrl);
    }
}
