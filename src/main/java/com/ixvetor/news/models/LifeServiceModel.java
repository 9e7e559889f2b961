/*
 * Only passes its rxObject and callbacks on to BaseModel, adding no requests or state of its own.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;

public class LifeServiceModel extends BaseModel {

    public LifeServiceModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }
}
