/*
 * Requests the area configuration and forwards the parsed AreaConfigBean to the inherited
 * mOnResultListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.AreaConfigBean;
import com.ixvetor.news.net.actionapi.AreaConfigApi;

public class MainModel extends BaseModel {


    public MainModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getAreaConfig() {
        AreaConfigApi api = new AreaConfigApi(areaConfigListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<AreaConfigBean> areaConfigListener = new HttpCallback<AreaConfigBean>() {
        @Override
        public void onError(Throwable e) {
            // A failure is only printed to standard output and no listener is told, so the caller
            // gets no result on error.
            System.out.println("=========="+e.toString());
        }

        @Override
        public void onNext(AreaConfigBean bean) {

            // The bean is forwarded as received, with no check on its contents.
            mOnResultListener.onResult(bean);
        }
    };
}
