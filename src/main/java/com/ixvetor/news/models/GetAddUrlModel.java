/*
 * Fetches a ResultUrl for a module and forwards it unchanged to the result callback through a
 * local adapter.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.ResultUrl;
import com.ixvetor.news.net.actionapi.GetAddUrlApi;

public class GetAddUrlModel extends BaseModel {
    public GetAddUrlModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    HttpCallback<ResultUrl> mUserOnHttpListener = new HttpCallback<ResultUrl>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(ResultUrl s) {
            mOnResultListener.onResult(s);
        }
    };

    public void getAddUrl(String typeId, String modelId, boolean isUseAdd) {
        GetAddUrlApi getInterestApi = new GetAddUrlApi(mUserOnHttpListener, rxObject);
        getInterestApi.setModuleId(typeId);
        // isUseAdd decides how modelId is sent: true sends it as the service id, false as the
        // service-type id. The same flag is also sent as the edit flag. Example: getAddUrl("m",
        // "s", true) sets moduleId "m", serviceId "s" and edit true.
        if (isUseAdd) getInterestApi.setServiceId(modelId);
        else getInterestApi.setServiceTypeId(modelId);
        getInterestApi.setEdit(isUseAdd);
        HttpManager.getInstance().postAction(getInterestApi);
    }

}
