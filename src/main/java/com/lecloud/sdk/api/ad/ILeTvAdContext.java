package com.lecloud.sdk.api.ad;

import android.content.Context;

/**
 * What an ad request is about: request type, ark id, the "businessline|customer" ext, video id,
 * length and session.
 */
public interface ILeTvAdContext {

    void setAdReqType(int adReqType);

    void setContext(Context context);

    void setArkId(String arkId);

    void setExt(String ext);

    void setVid(String vid);

    void setVlen(String vlen);

    void setSid(String sid);
}
