/*
 * Looks up member information by one of two identifiers. The reply goes to the HTTP listener given
 * at construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetMemberInfoApi;

public class GetMemberInfoModel extends BaseModel {
    public GetMemberInfoModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * 获取用户信息
     */
    public void getMemberInfo(boolean isMpId, String mpId) {
        GetMemberInfoApi getMemberInfoApi = new GetMemberInfoApi(mOnHttpListener, rxObject);
        // isMpId picks which field carries mpId: true sends it as the member id, false through
        // setEasemobAccount. Only one of the two is set per request.
        if (isMpId)
            getMemberInfoApi.setMemberId(mpId);
        else
            getMemberInfoApi.setEasemobAccount(mpId);
        HttpManager.getInstance().postAction(getMemberInfoApi);
    }

}
