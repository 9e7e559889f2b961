/*
 * Uploads a list of image paths by posting a new UploadImgsApi through HttpManager on each call.
 * Unlike UploadImageModel, it takes no target URL, and the reply goes to the inherited
 * mOnHttpListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.UploadImgsApi;

import java.util.List;

public class UploadImgsModel extends BaseModel {

    public UploadImgsModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void upLoadImgs(List<String> pathList) {
        UploadImgsApi uploadImgsApi = new UploadImgsApi(mOnHttpListener, rxObject);
        uploadImgsApi.setPathList(pathList);
        HttpManager.getInstance().postAction(uploadImgsApi);
    }

}
