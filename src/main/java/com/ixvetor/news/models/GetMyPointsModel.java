/*
 * Provides two requests: the points list, reported to the HTTP listener from construction, and the
 * sign list, reported as SignInfo through a local adapter to an OnGetPointListListener. If no
 * listener was set, the adapter ignores the sign-list reply.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.models.imodel.IMinePointsModel;
import com.ixvetor.news.net.actionapi.GetMyPointsApi;
import com.ixvetor.news.net.actionapi.GetSignListApi;

public class GetMyPointsModel extends BaseModel implements IMinePointsModel {
    public GetMyPointsModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * Set through setOnGetPointsListListener; it may stay null.
     */
    private OnGetPointListListener mListener;

    /**
     * 获取积分列表
     */
    @Override
    public void getMyPoints() {
        GetMyPointsApi getMyPointsApi = new GetMyPointsApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getMyPointsApi);
    }

    HttpCallback<SignInfo> mOnGetPointsListListener = new HttpCallback<SignInfo>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(SignInfo s) {
            if (mListener != null)
                mListener.getPointListSuccess(s);
        }
    };

    @Override
    public void getSignList() {
        // Registers the local adapter rather than mOnHttpListener, so the SignInfo reply reaches
        // only mListener and never the result callback.
        GetSignListApi getMyPointsApi = new GetSignListApi(mOnGetPointsListListener, rxObject);
        HttpManager.getInstance().postAction(getMyPointsApi);
    }


    public void setOnGetPointsListListener(OnGetPointListListener listener) {
        mListener = listener;
    }

    public interface OnGetPointListListener {
        void getPointListSuccess(SignInfo mPoints);
    }
}
