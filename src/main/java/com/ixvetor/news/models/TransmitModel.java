/*
 * Sends a transmit request for one info item, named by infoCentreId, by posting a new TransmitApi
 * through HttpManager. The reply goes to the inherited mOnHttpListener, so this model adds no
 * handling of its own.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.TransmitApi;

public class TransmitModel extends BaseModel {

    public TransmitModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void transmit(String infoCentreId) {
        TransmitApi transmitApi = new TransmitApi(mOnHttpListener, rxObject);
        transmitApi.setInfoCentreId(infoCentreId);
        HttpManager.getInstance().postAction(transmitApi);
    }
}
