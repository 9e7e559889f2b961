/*
 * Adds an UPLOAD path to HttpRequest. When requestMethod is UPLOAD, doInBackground builds an
 * HttpUploadEngine from the URL, parameters, file list, form-data flag and headers, relays its
 * progress through publishProgress, and passes the result string to parseData. Other methods use
 * the parent's GET/POST handling.
 */
package com.lecloud.sdk.http.request;

import android.content.Context;

import com.lecloud.sdk.http.engine.HttpUploadEngine;
import com.lecloud.sdk.http.entity.HttpUploadFile;

import java.util.ArrayList;

public abstract class HttpUploadRequest extends HttpRequest {

    public HttpUploadRequest() {
        super();
    }

    public HttpUploadRequest(Context mContext, String message, String title) {
        super(mContext, message, title);
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (requestMethod == RequestMethod.UPLOAD) {
            return parseData(doPostForUploadFile());
        } else {
            return super.doInBackground(params);
        }
    }

    private String doPostForUploadFile() {
        // Stored in the inherited field first, so getStatusCode, getHttpCode and getLogContent
        // report on this upload; the local cast gives access to the upload-only setters.
        this.httpEngine = new HttpUploadEngine();
        HttpUploadEngine httpEngine = (HttpUploadEngine) this.httpEngine;
        httpEngine.setUrl(buildUrl().build().toString());
        httpEngine.setUrlParams(buildUrlParameter());
        httpEngine.setFileParams(buildUploadFile());
        httpEngine.setFormData(isFormData());
        httpEngine.setHeadParams(buildHttpHeadParameter());
        httpEngine.setUploadProgressListener(new HttpUploadEngine.UploadProgressListener() {
            @Override
            public void uploadedProgress(int progress, int max) {
                // Publishes progress and max as two values; the task's onProgressUpdate decides
                // what to do with them.
                HttpUploadRequest.this.publishProgress(progress, max);
            }
        });
        return httpEngine.doUpload();
    }

    public abstract ArrayList<HttpUploadFile> buildUploadFile();

    public abstract boolean isFormData();
}
