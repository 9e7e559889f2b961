/*
 * Searches info items by title, info centre id and type, and passes the matching InfoListBean list
 * to the result callback. searchData builds a SearchApi on each call and posts it with this
 * class's own mOnHttpListener field. Errors are forwarded to BaseModel's listener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.models.imodel.ISearchModel;
import com.ixvetor.news.net.actionapi.SearchApi;

import java.util.List;

public class SearchModel extends BaseModel implements ISearchModel {

    /**
     * This field hides the inherited mOnHttpListener, so searchData gets this typed list handler
     * instead of BaseModel's. Errors are passed on to the inherited listener.
     */
    HttpCallback<List<InfoListBean>> mOnHttpListener = new HttpCallback<List<InfoListBean>>() {

        @Override
        public void onNext(List<InfoListBean> infoListBean) {
            mOnResultListener.onResult(infoListBean);
        }

        @Override
        public void onError(Throwable e) {
            // SearchModel.super is needed to reach BaseModel's field, because the plain name here
            // refers to this class's own field, which hides it.
            SearchModel.super.mOnHttpListener.onError(e);
        }
    };

    public SearchModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    @Override
    public void searchData(String infoTitle, String infoCentreId, int type) {
        SearchApi searchApi = new SearchApi(mOnHttpListener, rxObject);
        searchApi.setInfoCentreId(infoCentreId);
        searchApi.setInfoTitle(infoTitle);
        searchApi.setType(type);
        HttpManager.getInstance().postAction(searchApi);
    }

}
