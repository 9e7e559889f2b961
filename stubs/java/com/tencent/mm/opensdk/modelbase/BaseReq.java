// Stands in for the WeChat OpenSDK's BaseReq (the request sent to the WeChat app). This project
// has no WeChat app or payment service: nothing here is sent anywhere.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
