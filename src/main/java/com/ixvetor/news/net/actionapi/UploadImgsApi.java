/*
 * Performs the same multipart upload as UploadImagesApi but sends it to
 * UploadService.uploadImages: each path in pathList becomes an indexed file part, and the parts go
 * with the map from object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.UploadService;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * 上传图片（多张）
 */
public class UploadImgsApi extends IxvetorApi {

    @JSONField(serialize = false)
    private List<String> pathList;//图片路径列表

    public UploadImgsApi(HttpCallback callback, Object listener) {
        super(callback, listener);
        setShowProgress(true);
        setOutSideTouch(false);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part index follows the list position, so paths [a.jpg, b.jpg] give fileModels[0].att
        // named a.jpg and fileModels[1].att named b.jpg.
        for (int i = 0; i < pathList.size(); i++) {
            File lifeshareFile = new File(pathList.get(i));
            RequestBody lifeshareBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    lifeshareFile);
            multipartBodyBuilder.addFormDataPart("fileModels[" + i + "].att", lifeshareFile.getName(), lifeshareBody);
        }
        // pathList must be non-null and non-empty: the loop has no null check, and OkHttp's
        // build() rejects a body without parts.
        List<MultipartBody.Part> bodyList = multipartBodyBuilder.build().parts();
        return retrofit.create(UploadService.class).uploadImages(object2Map(this), bodyList);
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }
}
