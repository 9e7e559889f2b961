/*
 * Uploads images and posts a life-share entry, and keeps one request object of each kind for the
 * whole life of the model. uploadImages and sendSns create their request on first use, then refill
 * and repost it on later calls. Image upload results go to the UploadListener given to
 * setUploadListener, and nothing is called when none is set. The life-share post reports through
 * the inherited mOnHttpListener. sendSns takes its image URLs as an argument and reads no upload
 * result itself.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.UploadResult;
import com.ixvetor.news.net.actionapi.AddLifeshareApi;
import com.ixvetor.news.net.actionapi.UploadImagesApi;

import java.util.List;

public class SnsUploadModel extends BaseModel {

    private UploadImagesApi mUploadImagesApi;

    private AddLifeshareApi mAddLifeshareApi;

    private UploadListener mUploadListener;

    public SnsUploadModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void setUploadListener(UploadListener uploadListener) {
        this.mUploadListener = uploadListener;
    }

    public void sendSns(String lifeshareContent, String lifeshareLatitude, String lifeshareLongitude, String place, List<String> imageUrls) {
        if (mAddLifeshareApi == null) {
            // Created once and kept; each later call sets all five fields again, so no value from
            // an earlier post carries over.
            mAddLifeshareApi = new AddLifeshareApi(mOnHttpListener, rxObject);
        }
        mAddLifeshareApi.setLifeshareContent(lifeshareContent);
        mAddLifeshareApi.setLifeshareLatitude(lifeshareLatitude);
        mAddLifeshareApi.setLifeshareLongitude(lifeshareLongitude);
        mAddLifeshareApi.setPlace(place);
        mAddLifeshareApi.setImageUrls(imageUrls);
        HttpManager.getInstance().postAction(mAddLifeshareApi);
    }

    public void uploadImages(List<String> pathList) {
        if (mUploadImagesApi == null) {
            // Reused across calls like the life-share request; only the path list changes between
            // uploads.
            mUploadImagesApi = new UploadImagesApi(mListener, rxObject);
        }
        mUploadImagesApi.setPathList(pathList);
        HttpManager.getInstance().postAction(mUploadImagesApi);
    }

    HttpCallback<UploadResult> mListener = new HttpCallback<UploadResult>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(UploadResult uploadResult) {
            if (mUploadListener != null) {
                mUploadListener.uploadImageSuccess(uploadResult);
            }
        }
    };
}
