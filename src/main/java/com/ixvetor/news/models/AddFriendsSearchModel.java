package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.QueryFriendApi;

public class AddFriendsSearchModel extends BaseModel {
    public AddFriendsSearchModel(Object rxObject, HttpCallback mUserOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mUserOnHttpListener, mOnResultListener);
    }

    /**
     * Looks up a user by phone number; the response goes to the constructor's HTTP callback.
     */
    public void queryFriend(String mobilePhone) {
        QueryFriendApi api = new QueryFriendApi(mOnHttpListener, rxObject);
        api.setMobilePhone(mobilePhone);
        HttpManager.getInstance().postAction(api);
    }
}
