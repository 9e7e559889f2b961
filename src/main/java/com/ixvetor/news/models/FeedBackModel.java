/*
 * Submits a feedback comment on behalf of the stored user. The reply goes to the HTTP listener
 * supplied at construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.FeedBackApi;

public class FeedBackModel extends BaseModel {
    public FeedBackModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void addFeedBack(String comment) {
        FeedBackApi getFeedBackApi = new FeedBackApi(mOnHttpListener, rxObject);
        // This dereferences the saved user object directly, so it relies on a user having been
        // stored before the call.
        getFeedBackApi.setMemberId(UserPrefs.getUser(NetConfig.application).getMemberId());
        getFeedBackApi.setCommentContent(comment);
        HttpManager.getInstance().postAction(getFeedBackApi);
    }

}
