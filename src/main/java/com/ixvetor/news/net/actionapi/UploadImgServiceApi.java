/*
 * Uploads the files in pathList as multipart parts to an address chosen at run time. getFlowable
 * passes url, the map from object2Map(this) and the parts to UploadService.uploadToUrl. The caller
 * sets url and pathList before the request runs.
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
 * 上传图片功能
 */
public class UploadImgServiceApi extends IxvetorApi {

    /**
     * Unlike pathList, url has no serialize = false mark.
     */
    private String url;//上传地址
    @JSONField(serialize = false)
    private List<String> pathList;//图片路径列表

    public UploadImgServiceApi(HttpCallback httpResponseListener, Object listener) {
        super(httpResponseListener, listener);
        setShowProgress(true);
        setOutSideTouch(false);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < pathList.size(); i++) {
            File lifeshareFile = new File(pathList.get(i));
            RequestBody lifeshareBody = RequestBody.create(MediaType.parse("multipart/form-data"), lifeshareFile);

            // Every file uses the same part name fileModel.att with no index, so two paths give
            // two parts both named fileModel.att, distinguished only by file name.
            multipartBodyBuilder.addFormDataPart("fileModel.att", lifeshareFile.getName(), lifeshareBody);
        }
        // A null pathList fails at the loop, and an empty one fails at build(), which OkHttp
        // refuses for a body with no parts.
        List<MultipartBody.Part> bodyList = multipartBodyBuilder.build().parts();
        return retrofit.create(UploadService.class).uploadToUrl(url,object2Map(this), bodyList);
    }

    public String getUrl() {
        return url;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
