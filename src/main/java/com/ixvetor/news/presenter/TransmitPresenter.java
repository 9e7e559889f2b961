/*
 * Forwards a post by its id and passes the String result to the view's transmitSuccess; a result
 * of any other type makes the cast throw.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.TransmitCallback;
import com.ixvetor.news.models.TransmitModel;

public class TransmitPresenter extends BasePresenter<TransmitCallback, TransmitModel, Object> {
    public TransmitPresenter(Object context) {
        super(context);
    }

    /**
     * 转发
     * @param ifsnsSrl
     */
    public void transmit2(String ifsnsSrl){
        model.transmit(ifsnsSrl);
    }

    @Override
    public void onResult(Object s) {
        onTransmitSuccess((String)s);
    }

    public void onTransmitSuccess(String s) {
        view.transmitSuccess(s);
    }
}
