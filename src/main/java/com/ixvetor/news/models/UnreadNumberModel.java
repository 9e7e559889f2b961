/*
 * Fetches the current member's unread count and passes the returned UnreadNumber to the result
 * callback. getUnreadNumber reads the member id from the user stored in UserPrefs at call time,
 * then posts an UnreadNumberApi whose handler forwards the reply unchanged.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.UnreadNumber;
import com.ixvetor.news.net.actionapi.UnreadNumberApi;

public class UnreadNumberModel extends BaseModel {

    HttpCallback<UnreadNumber> mUserOnHttpListener = new HttpCallback<UnreadNumber>() {

        @Override
        public void onNext(UnreadNumber unreadNumber) {
            mOnResultListener.onResult(unreadNumber);
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    public UnreadNumberModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void getUnreadNumber() {
        UnreadNumberApi unreadNumberApi = new UnreadNumberApi(mUserOnHttpListener, rxObject);
        // A user must already be stored in UserPrefs, because getMemberId is called directly on
        // the returned user.
        unreadNumberApi.setMemberId(UserPrefs.getUser(NetConfig.application).getMemberId());
        HttpManager.getInstance().postAction(unreadNumberApi);
    }
}
