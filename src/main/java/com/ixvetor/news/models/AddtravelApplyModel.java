package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.AddTravelApplyApi;

public class AddtravelApplyModel extends BaseModel {
    public AddtravelApplyModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void addTravelApply(String mTravelId, String mMemberName, String mPhoneNumb, String mNoteContent) {
        // mUserOnHttpListener below forwards the response to mOnResultListener, which must be
        // non-null.
        AddTravelApplyApi addTravelApplyApi = new AddTravelApplyApi(mUserOnHttpListener, rxObject);
        addTravelApplyApi.setTravelId(mTravelId);
        // The applicant member id always comes from stored prefs, whatever name and phone are
        // passed.
        addTravelApplyApi.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        addTravelApplyApi.setMemberName(mMemberName);
        addTravelApplyApi.setMemberPhone(mPhoneNumb);
        addTravelApplyApi.setRemark(mNoteContent);
        HttpManager.getInstance().postAction(addTravelApplyApi);
    }

    HttpCallback<Object> mUserOnHttpListener = new HttpCallback<Object>() {
        @Override
        public void onNext(Object data) {
            mOnResultListener.onResult(data);
        }

        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };
}
