package com.ixvetor.news.models;

import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.UploadResult;

import java.util.ArrayList;

/**
 * rxObject is passed to every api object that subclasses build, along with the chosen callback.
 */
public class BaseModel<T> {
    protected Object rxObject;
    protected HttpCallback<T> mOnHttpListener;
    protected ResultCallback<T> mOnResultListener;

    /**
     * Raw callback types are accepted, so the type parameter is not checked here.
     */
    public BaseModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        this.rxObject = rxObject;
        this.mOnResultListener = mOnResultListener;
        this.mOnHttpListener = mOnHttpListener;
    }

    /**
     * 上传成功监听器
     */
    public interface UploadListener {
        /**
         * 多张上传成功
         *
         * @param data
         */
        void _success(ArrayList<String> data);

        /**
         * 单张成功
         *
         * @param uploadResult
         */
        void uploadImageSuccess(UploadResult uploadResult);
    }
}
