/*
 * Queries replies and comments by comment id. Replies go to the inherited mOnHttpListener. The
 * comment list goes through mOnQueryCommentListener to an optional IQueryCommentListListener. That
 * listener is read when the response arrives, so it can be set after the request is posted.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.InfoComment;
import com.ixvetor.news.net.actionapi.QueryCommentListApi;
import com.ixvetor.news.net.actionapi.QueryReplyListApi;

public class MyCommentModel extends BaseModel {

    /**
     * Stays null until setIQueryCommentListListener is called.
     */
    private IQueryCommentListListener mIQueryCommentListListener;

    public MyCommentModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void queryReplyList(String commentId) {
        QueryReplyListApi api = new QueryReplyListApi(mOnHttpListener, rxObject);
        // Both queries fill the same commentId field; only the Api class and the callback differ.
        api.setCommentId(commentId);
        HttpManager.getInstance().postAction(api);
    }

    public void queryCommentList(String commentId) {
        QueryCommentListApi api = new QueryCommentListApi(mOnQueryCommentListener, rxObject);
        api.setCommentId(commentId);
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<InfoComment> mOnQueryCommentListener = new HttpCallback<InfoComment>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(InfoComment list) {
            // If no listener is set, the InfoComment result is dropped.
            if(mIQueryCommentListListener != null){
                mIQueryCommentListListener.onQueryCommentListSuccess(list);
            }
        }
    };

    public void setIQueryCommentListListener(IQueryCommentListListener mIQueryCommentListListener) {
        this.mIQueryCommentListListener = mIQueryCommentListListener;
    }

    public interface IQueryCommentListListener {
        void onQueryCommentListSuccess(InfoComment infoComment);
    }
}
