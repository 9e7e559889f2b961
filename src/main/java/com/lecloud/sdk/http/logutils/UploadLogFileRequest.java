/*
 * Upload request that sends one log file, together with device and stream details, to a fixed HTTP
 * endpoint. The FileUploadModel passed in supplies both the query parameters and the file path.
 * When the request method is UPLOAD, HttpUploadRequest calls buildUrl, buildUrlParameter,
 * buildUploadFile, isFormData and buildHttpHeadParameter, and parseData hands the response back
 * unchanged.
 */
package com.lecloud.sdk.http.logutils;

import android.net.Uri;

import com.lecloud.sdk.http.entity.HttpUploadFile;
import com.lecloud.sdk.http.request.HttpUploadRequest;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 错误日志上传
 * 
 */
public class UploadLogFileRequest extends HttpUploadRequest {
    /**
     * Source of every value sent; it is read when the request runs, not when the request is
     * constructed.
     */
    private FileUploadModel model;

    public UploadLogFileRequest(FileUploadModel model) {
        this.model = model;
    }

    @Override
    public Object parseData(Object object) {
        return object;
    }

    @Override
    public Uri.Builder buildUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http");
        builder.authority("log.cdn.example");
        builder.path("/sdk/tl_error/");
        return builder;
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> mParams = new HashMap<String, String>();
        // Each model value is put as it is; time is the only one converted, through
        // String.valueOf.
        mParams.put("uuid", model.getUuid());
        mParams.put("url", model.getUrl());
        mParams.put("domain", model.getDomain());
        mParams.put("streamname", model.getStreamname());
        mParams.put("manufacture", model.getManufacture());
        mParams.put("device", model.getDevice());
        mParams.put("cpu", model.getCpu());
        mParams.put("os", model.getOs());
        mParams.put("package", model.getPack());
        mParams.put("state", model.getState());
        mParams.put("time", String.valueOf(model.getTime()));
        mParams.put("ver", model.getVer());
        return mParams;
    }

    @Override
    public Map<String, String> buildHttpHeadParameter() {
        return null;
    }

    @Override
    public Map<String, String> buildHttpClientParameter() {
        return null;
    }

    @Override
    public boolean isFormData() {
        // False selects the non-form upload mode of HttpUploadEngine.
        return false;
    }

    @Override
    public ArrayList<HttpUploadFile> buildUploadFile() {
        // 检查下文件是否可读
        HttpUploadFile file = new HttpUploadFile(model.getLogPath());
        // Opening the file is only a probe: a failure is printed, and the file is still added to
        // the returned list.
        try {
            FileInputStream fis = new FileInputStream(file);
            fis.available();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<HttpUploadFile> files = new ArrayList<HttpUploadFile>();
        files.add(file);
        return files;
    }

}
