/*
 * Uploads a list of image paths to a URL given by the caller, by posting an UploadImgServiceApi
 * through HttpManager; the reply goes to the inherited mOnHttpListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.UploadImgServiceApi;

import java.util.List;

public class UploadImageModel extends BaseModel{

    private BaseModel.UploadListener mUploadListener;

    public UploadImageModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    /**
     * 上传图片到指定地址
     */
    public void uploadImages(String url, List<String> pathList) {
        // A new request is built on each call, so the URL and path list apply to that upload only.
        UploadImgServiceApi uploadImgServiceApi = new UploadImgServiceApi(mOnHttpListener, rxObject);
        uploadImgServiceApi.setPathList(pathList);
        uploadImgServiceApi.setUrl(url);
        HttpManager.getInstance().postAction(uploadImgServiceApi);
    }

}
