/*
 * Adds a DOWNLOAD path to HttpFileRequest. When requestMethod is DOWNLOAD, doInBackground builds
 * an HttpDownloadEngine from buildUrl, buildUrlParameter and buildDownloadFile, relays its
 * progress through publishProgress, and passes the engine's result string to parseData. Other
 * methods fall back to the parent's GET/POST handling.
 */
package com.lecloud.sdk.http.request;

import android.content.Context;

import com.lecloud.sdk.http.engine.HttpDownloadEngine;
import com.lecloud.sdk.http.entity.HttpDownloadFile;

import java.util.ArrayList;

public abstract class HttpDownloadRequest extends HttpFileRequest {

	public HttpDownloadRequest() {
		super();
	}

	public HttpDownloadRequest(Context mContext, String message, String title) {
		super(mContext, message, title);
	}

	private HttpDownloadEngine httpEngine;

	@Override
	protected Object doInBackground(Object... params) {
		if (requestMethod == RequestMethod.DOWNLOAD) {
			return parseData(doDownload());
		} else {
			return super.doInBackground(params);
		}
	}

	private String doDownload() {
		httpEngine = new HttpDownloadEngine();
		httpEngine.setUrl(buildUrl().build().toString());
		httpEngine.setUrlParams(buildUrlParameter());
		httpEngine.setFileParams(buildDownloadFile());
		httpEngine
				.setDownloadProgressListener(new HttpDownloadEngine.DownloadProgressListener() {
					@Override
					public void downloadedProgress(int progress, int max) {
						// Sends progress and max as the two values that
						// HttpFileRequest.onProgressUpdate casts to Integer on the UI thread.
						HttpDownloadRequest.this.publishProgress(progress, max);
					}
				});
		return httpEngine.doDownload();
	}

	public abstract ArrayList<HttpDownloadFile> buildDownloadFile();
}
