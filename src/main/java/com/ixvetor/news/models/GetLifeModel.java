/*
 * Serves three requests: loop info for an area, the top modules, and a sign list. Top modules
 * report to the HTTP listener from construction. Loop info and sign list replies go to local
 * adapters, which forward to GetLoopListener and OnGetPointListListener, each set by its own
 * setter. The sign-list adapter checks for a missing listener and drops the result. The loop
 * adapter calls its listener directly, so setGetLifeListener must run before getLoopInfo's reply
 * arrives.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.net.actionapi.GetLifeTopModuleApi;
import com.ixvetor.news.net.actionapi.GetLoopInfoApi;
import com.ixvetor.news.net.actionapi.GetSignListApi;

import java.util.List;

public class GetLifeModel extends BaseModel {
    /**
     * Receivers for the loop info and sign-list replies; both start null.
     */
    private GetLoopListener getLoopListener;
    private OnGetPointListListener mOnGetPointListListenerListener;

    public GetLifeModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * The area id comes from the caller here instead of from preferences.
     */
    public void getLoopInfo(String areaId) {
        GetLoopInfoApi getLoopInfoApi = new GetLoopInfoApi(mListener, rxObject);
        getLoopInfoApi.setAreaId(areaId);
        HttpManager.getInstance().postAction(getLoopInfoApi);
    }

    public void getLifeTop() {
        GetLifeTopModuleApi getLifeTopModuleApi = new GetLifeTopModuleApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getLifeTopModuleApi);
    }


    HttpCallback<List<String>> mListener = new HttpCallback<List<String>>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<String> s) {
            getLoopListener.getLoopInfoSuccess(s);
        }
    };

    HttpCallback<SignInfo> mOnGetPointsListListener = new HttpCallback<SignInfo>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(SignInfo s) {
            if (mOnGetPointListListenerListener != null)
                mOnGetPointListListenerListener.getPointListSuccess(s);
        }
    };

    /**
     * Uses the null-checked adapter, so if this runs before setOnGetPointsListListener, the reply
     * is ignored.
     */
    public void getSignList() {
        GetSignListApi getMyPointsApi = new GetSignListApi(mOnGetPointsListListener, rxObject);
        HttpManager.getInstance().postAction(getMyPointsApi);
    }

    public void setGetLifeListener(GetLoopListener listener) {
        this.getLoopListener = listener;
    }


    public void setOnGetPointsListListener(OnGetPointListListener onGetPointListListenerListener) {
        mOnGetPointListListenerListener = onGetPointListListenerListener;
    }

    public interface OnGetPointListListener {
        void getPointListSuccess(SignInfo pointsList);
    }

    public interface GetLoopListener {
        void getLoopInfoSuccess(List<String> data);
    }

}
