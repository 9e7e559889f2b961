/*
 * Issues four shake-screen requests through HttpManager, each built as a fresh Api object tagged
 * with the inherited rxObject. The news-by-shaking request reports to the inherited
 * mOnHttpListener. The shake record, share info and share count requests each have their own
 * HttpCallback field, which forwards a successful String result to an optional listener set
 * through a setter. Listener fields are read when a response arrives, not when the request is
 * posted, so a listener set or replaced after the call still receives the result, and an unset
 * listener drops it.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.AddShareCountApi;
import com.ixvetor.news.net.actionapi.GetNewsByShakingApi;
import com.ixvetor.news.net.actionapi.GetShakeRecordInfoApi;
import com.ixvetor.news.net.actionapi.GetShareInfoApi;

public class GetNewsByShakingModel extends BaseModel {

    /**
     * Typed as NewsDetailsModel.IGetShareInfo, so one implementation can receive share results
     * from both this model and NewsDetailsModel.
     */
    private NewsDetailsModel.IGetShareInfo mIGetShareInfo;
    private IGetShakeInfoListener mGetShakeInfoListener;
    private IAddShareCountListener mAddShareCountListener;

    public GetNewsByShakingModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getNewsByShaking() {
        // Sends no parameters, and the response goes to the inherited mOnHttpListener rather than
        // to any listener set on this class.
        GetNewsByShakingApi api = new GetNewsByShakingApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    public void getShakeInfo() {
        GetShakeRecordInfoApi api = new GetShakeRecordInfoApi(mOnGetShakeInfoLis, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * id and source are copied onto the request as given, and the String reply reaches
     * mIGetShareInfo through onGetShareInfoLis.
     */
    public void getShareInfo(String id, String source) {
        GetShareInfoApi api = new GetShareInfoApi(onGetShareInfoLis, rxObject);
        api.setId(id);
        api.setSource(source);
        HttpManager.getInstance().postAction(api);
    }

    public void addShareCount() {
        AddShareCountApi api = new AddShareCountApi(mAddShareCountLis, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<String> onGetShareInfoLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mIGetShareInfo != null) {
                mIGetShareInfo.onGetShareInfo(result);
            }
        }
    };

    HttpCallback<String> mOnGetShakeInfoLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mGetShakeInfoListener != null) {
                mGetShakeInfoListener.OnGetShakeInfo(result);
            }
        }
    };

    HttpCallback<String> mAddShareCountLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mAddShareCountListener != null) {
                mAddShareCountListener.OnAddShareCount(result);
            }
        }
    };

    public void setIGetShareInfo(NewsDetailsModel.IGetShareInfo mIGetShareInfo) {
        this.mIGetShareInfo = mIGetShareInfo;
    }

    public void setOnGetShakeInfoLisenter(IGetShakeInfoListener mGetShakeInfoListener) {
        this.mGetShakeInfoListener = mGetShakeInfoListener;
    }

    public void setAddShareCountListener(IAddShareCountListener mAddShareCountListener) {
        this.mAddShareCountListener = mAddShareCountListener;
    }

    public interface IGetShakeInfoListener {
        void OnGetShakeInfo(String result);
    }

    public interface IGetShareInfo {
        void onGetShareInfo(String result);
    }

    public interface IAddShareCountListener {
        void OnAddShareCount(String result);
    }
}
