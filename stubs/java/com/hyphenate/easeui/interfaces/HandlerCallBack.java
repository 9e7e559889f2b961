// Stands in for EaseUI's com.hyphenate.easeui.interfaces.HandlerCallBack: the result of an EMHelper
// call, handed over to the main thread. Callers override what they need; the base methods do nothing.
package com.hyphenate.easeui.interfaces;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerCallBack extends Handler {
    public static final int REFRESH = 0;
    public static final int ERROR = 1;
    public static final int RESULT = 2;

    public HandlerCallBack() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case REFRESH:
                callRefresh();
                break;
            case ERROR:
                callError((String) msg.obj);
                break;
            case RESULT:
                callResult(msg.obj);
                break;
        }
    }

    /** The call succeeded and what shows it should be refreshed. */
    public void callRefresh() {
    }

    public void callError(String message) {
    }

    /** The call succeeded with a result. */
    public void callResult(Object result) {
    }
}
