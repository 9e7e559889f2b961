/*
 * Loads flash news for the stored area in two ways. The first load reports to the HTTP listener
 * from construction. A follow-up load from a given info id goes through a local adapter, which
 * forwards errors to that same listener and lists to the FlashNewsListener. That listener must be
 * set with setCommentListener before a follow-up reply arrives.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.net.actionapi.FlashNewsApi;

import java.util.List;

public class GetFlashNewsModel extends BaseModel {
    private FlashNewsListener commentListener;

    public GetFlashNewsModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void getFlashNews() {
        FlashNewsApi flashNewsApi = new FlashNewsApi(mOnHttpListener, rxObject);
        flashNewsApi.setAreaId(PublicPrefs.getAreaId(NetConfig.application));
        HttpManager.getInstance().postAction(flashNewsApi);
    }

    public void getFlashNewsMore(String id) {
        FlashNewsApi flashNewsApi = new FlashNewsApi(mUserOnHttpListener, rxObject);
        flashNewsApi.setAreaId(PublicPrefs.getAreaId(NetConfig.application));
        // Unlike getFlashNews, this adds the given info id and sets the more flag. Its reply goes
        // to mUserOnHttpListener.
        flashNewsApi.setInfoCentreId(id);
        flashNewsApi.setIsFlashMore(true);
        HttpManager.getInstance().postAction(flashNewsApi);
    }

    HttpCallback<List<InfoListBean>> mUserOnHttpListener = new HttpCallback<List<InfoListBean>>() {

        @Override
        public void onError(Throwable e) {
            mOnHttpListener.onError(e);
        }

        @Override
        public void onNext(List<InfoListBean> s) {
            // Called without a null check, so a follow-up reply with no listener registered would
            // fail here.
            commentListener.getFlashMoreSuccess(s);
        }
    };

    public void setCommentListener(FlashNewsListener commentListener) {
        this.commentListener = commentListener;
    }

    public interface FlashNewsListener {
        void getFlashMoreSuccess(List<InfoListBean> data);
    }

}
