/*
 * Base for requests that report progress: values a subclass passes to publishProgress arrive in
 * onProgressUpdate, which hands the first two, as progress and max, to an optional listener.
 */
package com.lecloud.sdk.http.request;

import android.content.Context;

public abstract class HttpFileRequest extends HttpRequest {

	public HttpFileRequest() {
		super();
	}

	public HttpFileRequest(Context mContext, String message, String title) {
		super(mContext, message, title);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Expects at least two Integer values in this order; with no listener set, updates are
		// dropped.
		if (progressUpdateListener != null)
			progressUpdateListener.OnProgressUpdate(this, (Integer) values[0],
					(Integer) values[1]);
	}

	protected OnProgressUpdateListener progressUpdateListener;

	public void setOnProgressUpdateListener(
			OnProgressUpdateListener progressUpdateListener) {
		this.progressUpdateListener = progressUpdateListener;
	}

	public interface OnProgressUpdateListener {
		void OnProgressUpdate(HttpRequest request, int progress, int max);
	}

}
