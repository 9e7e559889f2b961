// Stands in for the WeChat OpenSDK's BaseResp (the WeChat app's answer to a request).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
