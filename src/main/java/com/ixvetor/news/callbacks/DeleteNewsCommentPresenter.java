/*
 * Presenter for deleting a news comment: deleteComment passes the id to the model, and any value
 * later given to onNext2 goes to the view first and to the base class after.
 */
package com.ixvetor.news.callbacks;

import com.ixvetor.news.callback.LoadCallback;
import com.ixvetor.news.presenter.BasePresenter;
import com.ixvetor.news.models.imodel.DeleteNewsCommentModel;

public class DeleteNewsCommentPresenter extends BasePresenter<LoadCallback, DeleteNewsCommentModel, Object> {
    public DeleteNewsCommentPresenter(LoadCallback view) {
        super(view);
    }

    @Override
    public void onNext2(Object value) {
        view.onValueReceived(value);
        super.onNext2(value);
    }

    public void deleteComment(String id){
        model.deleteNewsComment(id);
    }
}
