/*
 * Posts a request that removes the like from the stored current member to a given member, and
 * passes whatever the server returns straight to the result callback.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.DeleteLikeApi;

public class DeleteLikeModel extends BaseModel {
    public DeleteLikeModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * Response handler for deleteLike. A successful value goes unchanged to the inherited result
     * callback rather than to the HTTP listener.
     */
    HttpCallback<Object> mUserOnHttpListener = new HttpCallback<Object>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object s) {
            mOnResultListener.onResult(s);
        }
    };

    public void deleteLike(String likeMemberId) {
        DeleteLikeApi getInterestApi = new DeleteLikeApi(mUserOnHttpListener, rxObject);
        // The acting member is read from stored user preferences, not passed in, so callers supply
        // only the other member's id.
        getInterestApi.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        getInterestApi.setLikeMemberId(likeMemberId);
        HttpManager.getInstance().postAction(getInterestApi);
    }

}
