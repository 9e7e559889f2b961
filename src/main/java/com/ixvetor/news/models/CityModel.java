package com.ixvetor.news.models;

import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;

/**
 * Only hands the tag and callbacks to BaseModel; it defines no requests.
 */
public class CityModel extends BaseModel {
    public CityModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);

    }
}
