/*
 * Backs a submission form: it fetches data through getTopHrtt, uploads images, and submits an
 * ApplyTopTenInfo together with a JSON string. The constructor registers this presenter as both
 * the upload listener and the status listener. String lists then arrive in _success, status
 * objects in onGetTopHrttStatus and the submit result in onResult, and each is forwarded to the
 * view.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.MultiDataCallback;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.entities.UploadResult;
import com.ixvetor.news.models.AddTopHrttInfoModel;
import com.ixvetor.news.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交
 */
public class AddTopHrttInfoPresenter extends BasePresenter<MultiDataCallback, AddTopHrttInfoModel,Object> implements AddTopHrttInfoModel.IGetTopHrttStatusListner, BaseModel.UploadListener {

    public AddTopHrttInfoPresenter(Object context) {
        super(context);
        model.setUploadListener(this);
        model.setGetTopHrttListener(this);
    }

    @Override
    public void uploadImageSuccess(UploadResult uploadResult) {
    }

    @Override
    public void _success(ArrayList<String> result) {
        view.onStringsReceived(result);
    }
    /**
     * 获取toptentitle
     */
    public void getTopHrtt() {
        model.getTopHrtt();
    }
    /**
     * 提交
     */
    public void submitData(ApplyTopTenInfo data,String jsonStr) {
        model.submitData(data,jsonStr);
    }

    @Override
    public void onResult(Object result) {
        // super.onResult is not called, so BasePresenter's onNext2 and onSuccess chain is skipped
        // for this presenter.
        view.onValueReceived(result);
    }

    /**
     * 上传图片
     *
     * @param imgItemList
     */
    public void uploadImages4(List<String> imgItemList) {
        model.uploadImages(imgItemList);
    }


    @Override
    public void onGetTopHrttStatus(ApplyTopTenInfo applyTopTenInfo) {
        view.onTopTenReceived(applyTopTenInfo);
    }
}
