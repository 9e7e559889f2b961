/*
 * Loads the Like data for the stored current member and passes it to the result callback. Errors
 * are forwarded to the HTTP listener when one was given.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Like;
import com.ixvetor.news.net.actionapi.GetLikeListApi;

public class GetLikeListModel extends BaseModel {
    public GetLikeListModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    HttpCallback<Like> mUserOnHttpListener = new HttpCallback<Like>() {

        @Override
        public void onError(Throwable e) {
            // Constructors accept mOnHttpListener as passed, so it may be null; this check avoids
            // a NullPointerException on failure.
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(Like s) {
            mOnResultListener.onResult(s);
        }
    };

    public void getLikeList(String id) {
        GetLikeListApi getLikeListApi = new GetLikeListApi(mUserOnHttpListener, rxObject);
        // The member id is read from preferences on every call, so the list follows whichever
        // member is currently stored.
        getLikeListApi.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        HttpManager.getInstance().postAction(getLikeListApi);
    }

}
