// Stands in for the WeChat OpenSDK's BaseResp (the WeChat app's answer to a request), carried in
// the extras of the intent that opens the app's result screen.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public int errCode;

    public void toBundle(Bundle bundle) {
        bundle.putInt(ERR_CODE, errCode);
    }

    /**
     * Reads the answer; extras that carry none read as a failed request (-1).
     */
    public void fromBundle(Bundle bundle) {
        errCode = bundle == null ? -1 : bundle.getInt(ERR_CODE, -1);
    }
}
