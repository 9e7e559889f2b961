/*
 * Saves the member's chosen tags by posting the given list of tag strings in a new
 * SetMemberChooseTagApi on each call. The reply goes to the inherited mOnHttpListener, so this
 * model adds no handling of its own.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.SetMemberChooseTagApi;

import java.util.List;

public class SetMemberChooseTagModel extends BaseModel {

    public SetMemberChooseTagModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void setMemberChooseTag(List<String> choosableTagList) {
        SetMemberChooseTagApi setMemberChooseTagApi = new SetMemberChooseTagApi(mOnHttpListener, rxObject);
        setMemberChooseTagApi.setChoosableTagList(choosableTagList);
        HttpManager.getInstance().postAction(setMemberChooseTagApi);
    }
}
