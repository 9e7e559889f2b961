/*
 * Forwards add and update requests for custom information entries to the model and passes each
 * text result back to the view's onTextReceived. The constructor registers this presenter as the
 * model's update listener, so both the regular result path and the update callback reach the same
 * view method.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.TextCallback;
import com.ixvetor.news.entities.CustomInfoItemList;
import com.ixvetor.news.models.AddCustominfoModel;

import java.util.List;

public class AddCustomInfoPresenter extends BasePresenter<TextCallback,AddCustominfoModel,String> implements AddCustominfoModel.IUpdateInfo{
    public AddCustomInfoPresenter(Object obj) {
        super(obj);
        model.setIUpdateInfo(this);
    }

    @Override
    public void onNext2(String result) {
        view.onTextReceived(result);
    }

    /**
     * Unlike addCustomInfo2, this takes an id naming the entry to change.
     */
    public void updateCustomInfo2(String informationType, String conType, String desc, String id, List<CustomInfoItemList> mUpdateCustomInfoLists) {
        model.updateCustomInfo(informationType,conType,desc,id,mUpdateCustomInfoLists);
    }

    public void addCustomInfo2(String informationType, String conType, String desc, List<CustomInfoItemList> mAddCustomInfoLists) {
        model.addCustomInfo(informationType,conType,desc,mAddCustomInfoLists);
    }

    @Override
    public void onUpdateInfo(String info) {
        view.onTextReceived(info);
    }
}
