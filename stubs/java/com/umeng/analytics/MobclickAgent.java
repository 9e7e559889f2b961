// Stands in for the Umeng analytics SDK's MobclickAgent (not served by any registry): analytics
// is left out, so nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** Called before the app ends its process; with nothing recorded there is nothing to save. */
    public static void onKillProcess(Context context) {
    }
}
