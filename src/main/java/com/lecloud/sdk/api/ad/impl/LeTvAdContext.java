package com.lecloud.sdk.api.ad.impl;

import android.content.Context;

import com.lecloud.sdk.api.ad.ILeTvAdContext;

public class LeTvAdContext implements ILeTvAdContext {

    private int adReqType;
    private Context context;
    private String arkId;
    private String ext;
    private String vid;
    private String vlen;
    private String sid;

    @Override
    public void setAdReqType(int adReqType) {
        this.adReqType = adReqType;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setArkId(String arkId) {
        this.arkId = arkId;
    }

    @Override
    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public void setVlen(String vlen) {
        this.vlen = vlen;
    }

    @Override
    public void setSid(String sid) {
        this.sid = sid;
    }

}
