package com.ixvetor.news.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixvetor.news.events.CountEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's pay result screen: WeChat opens it after a payment with its answer, whose code (0 paid,
 * -2 cancelled) goes to the web page through CountEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResp resp = new PayResp();
        resp.fromBundle(getIntent().getExtras());
        onResp(resp);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        CountEvent event = new CountEvent();
        event.setCount(resp.errCode);
        EventBus.getDefault().post(event);
        finish();
    }
}
