package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.AddLikeApi;

public class AddLikeModel extends BaseModel {
    public AddLikeModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void addLike(String likeMemberId) {
        // mUserOnHttpListener passes any response data straight on to mOnResultListener, which
        // must be non-null.
        AddLikeApi addLikeApi = new AddLikeApi(mUserOnHttpListener,rxObject);
        // The liking member is always the stored current member, never a parameter.
        addLikeApi.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        addLikeApi.setLikeMemberId(likeMemberId);
        HttpManager.getInstance().postAction(addLikeApi);
    }

    HttpCallback<Object> mUserOnHttpListener = new HttpCallback<Object>() {
        @Override
        public void onNext(Object data) {
            mOnResultListener.onResult(data);
        }

        @Override
        public void onError(Throwable e) {

        }
    };
}
