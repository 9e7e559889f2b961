/*
 * Saves the member's chosen tag ids through the model, forwards the result to the view, and then
 * continues BasePresenter's result chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.DataCallback;
import com.ixvetor.news.models.SetMemberChooseTagModel;

import java.util.List;

/**
 * 设置看到感兴趣的标签
 */
public class SetMemberChooseTagPresenter extends BasePresenter<DataCallback,SetMemberChooseTagModel,Object>{

    public SetMemberChooseTagPresenter(DataCallback view) {
        super(view);
    }

    @Override
    public void onResult(Object result) {
        view.onDataReceived(result);
        super.onResult(result);
    }

    public void setMemberChooseTag2(List<String> itemId){
        // The id list is passed to the model as is.
        model.setMemberChooseTag(itemId);
    }


}
