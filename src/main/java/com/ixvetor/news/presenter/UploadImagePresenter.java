/*
 * Uploads images attached to a comment id and shows the returned message as a toast through the
 * view, without continuing BasePresenter's result chain.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.ToastCallback;
import com.ixvetor.news.models.UploadImageModel;

import java.util.List;

public class UploadImagePresenter extends BasePresenter<ToastCallback, UploadImageModel,String> {

    public UploadImagePresenter(Object context) {
        super(context);
    }

    public void uploadImages3(String wiCommentSrl,List<String> imgLs){
        model.uploadImages(wiCommentSrl,imgLs);
    }

    @Override
    public void onResult(String msg) {
        view.onToastShown(msg);
    }
}
