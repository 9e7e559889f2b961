/*
 * Posts a list of strings to GetMemberInfoListApi as given and leaves the response to the
 * inherited mOnHttpListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetMemberInfoListApi;

import java.util.List;

public class NewFriendMsgModel extends BaseModel {

    public NewFriendMsgModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getMemberInfoList(List<String> list) {
        GetMemberInfoListApi api = new GetMemberInfoListApi(mOnHttpListener, rxObject);
        api.setList(list);
        HttpManager.getInstance().postAction(api);
    }
}
