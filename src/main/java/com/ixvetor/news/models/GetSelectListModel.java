/*
 * Requests a select list for a service type and module, and passes the parsed List<SelectList>
 * unchanged to the inherited mOnResultListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.SelectList;
import com.ixvetor.news.net.actionapi.GetSelectListApi;

import java.util.List;

public class GetSelectListModel extends BaseModel {

    public GetSelectListModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getSelectList(String serviceTypeId,String moduleId,String type) {
        GetSelectListApi api = new GetSelectListApi(mUserOnHttpListener, rxObject);
        api.setServiceTypeId(serviceTypeId);
        api.setModuleId(moduleId);
        // The stored member id from UserPrefs is added only when type is not "1", so type "1"
        // sends no member id. A null type throws NullPointerException here, before anything is
        // posted.
        if (!type.equals("1")){
            api.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        }
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<List<SelectList>> mUserOnHttpListener = new HttpCallback<List<SelectList>>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(List<SelectList> selectList) {
            mOnResultListener.onResult(selectList);
        }
    };
}
