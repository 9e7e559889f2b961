/*
 * Callbacks reporting core initialization success or failure, disconnection, and CDE startup
 * outcome.
 */
package com.lecloud.sdk.listener;

public interface OnInitCmfListener {
	public void onCmfCoreInitSuccess();
	public void onCmfCoreInitFail();
	public void onCmfDisconnected();
	public void onCdeStartFail();
	public void onCdeStartSuccess();
}
