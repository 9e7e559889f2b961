/*
 * Declares three overloads of a, taking an Intent with handler, a BaseReq, or nothing.
 */
package com.tencent.mm.opensdk.g;

import android.content.Intent;

public interface a {

	boolean a(Intent intent, com.tencent.mm.opensdk.openapi.IWXAPIEventHandler eventHandler);

	boolean a(com.tencent.mm.opensdk.modelbase.BaseReq request);

	int a();
}
