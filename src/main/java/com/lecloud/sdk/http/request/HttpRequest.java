/*
 * Base asynchronous HTTP request built on ParallelAsyncTask. A subclass supplies the URL,
 * parameters and headers and parses the reply, while doInBackground builds a new HttpEngine for
 * GET or POST on the worker thread. An optional ProgressDialog is shown in onPreExecute and
 * dismissed in onPostExecute. After that the context is dropped and the OnResultListener gets the
 * parsed result on the UI thread. Status, HTTP code and log text come from the last engine, or are
 * ERROR_OTHER or an empty string when no engine has run.
 */
package com.lecloud.sdk.http.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.lecloud.sdk.http.engine.HttpEngine;

import java.util.Map;

public abstract class HttpRequest extends ParallelAsyncTask {

	/**
	 * Both timeouts are in milliseconds: 30 * 1000 is 30 seconds.
	 */
	public static final int CONNECTION_TIMEOUT = 30 * 1000;
	public static final int READ_TIMEOUT = 30 * 1000;

	public static final int RETRY_MAX_COUNT = 3;

	protected Context mContext = null;
	public ProgressDialog mLoadingDialog;
	protected OnResultListener onResultListener;
	private String requestTag;
	protected HttpEngine httpEngine;
	/**
	 * Chooses the branch in doInBackground; it stays GET unless setRequestMethod is called before
	 * execution, and the upload and download subclasses check for their own values first.
	 */
	protected int requestMethod = RequestMethod.GET;

	public class RequestMethod {
		public static final int GET = 0;
		public static final int POST = 1;
		public static final int UPLOAD = 2;
		public static final int DOWNLOAD = 3;
	}

	public HttpRequest() {
		super();
	}

	public HttpRequest(Context mContext, String message, String title) {
		this.mContext = mContext;
		// The dialog is created only when both message and title are given; cancelling it cancels
		// the task with interruption and clears the context. onPreExecute casts the context to
		// Activity, so a request with a dialog needs an Activity context.
		if (message != null && title != null) {
			mLoadingDialog = new ProgressDialog(mContext);
			mLoadingDialog.setTitle(title);
			mLoadingDialog.setMessage(message);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					HttpRequest.this.cancel(true);
					HttpRequest.this.mContext = null;
				}
			});
		}
	}
	
	/**
	 * Sets only the tag, which doGet passes to the engine; no context or dialog is set.
	 */
	public HttpRequest(String requestTag) {
		this.requestTag = requestTag;
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result = null;
		switch (requestMethod) {
		case RequestMethod.GET:
			result = parseData(doGet());
			break;
		case RequestMethod.POST:
			result = parseData(doPost());
			break;
		// Any other value, including UPLOAD or DOWNLOAD when it reaches this class, is sent as
		// GET.
		default:
			result = parseData(doGet());
			break;
		}
		return result;
	}

	private String doGet() {
		String result = null;
		// A new engine is made for each call and kept in the field, so status, HTTP code, log and
		// final URL can be read after the request.
		httpEngine = new HttpEngine();
		httpEngine.setUrl(buildUrl().build().toString());
		httpEngine.setUrlParams(buildUrlParameter());
		httpEngine.setHeadParams(buildHttpHeadParameter());
		httpEngine.setHttpTag(requestTag);
		result = httpEngine.doGet();
		return result;
	}

	private String doPost() {
		String result = null;
		httpEngine = new HttpEngine();
		httpEngine.setUrl(buildUrl().build().toString());
		httpEngine.setUrlParams(buildUrlParameter());
		httpEngine.setHeadParams(buildHttpHeadParameter());
		result = httpEngine.doPost();
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Skips the dialog when there is no context, no dialog, or the Activity is finishing.
		if (mContext != null && mLoadingDialog != null
				&& !((Activity) mContext).isFinishing()) {
			mLoadingDialog.show();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (mContext != null && mLoadingDialog != null
				&& !((Activity) mContext).isFinishing()
				&& mLoadingDialog.isShowing()) {
			try {
				// Errors while closing the dialog are only logged, so the listener below is still
				// called.
				mLoadingDialog.hide();
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			} catch (Exception e) {
				Log.d(getClass().toString(), "Exception = "+e+" message = "+e.getMessage()+
						" getLocalizedMessage = "+e.getLocalizedMessage());
			}
		}
		// The context is cleared whether or not a dialog was shown, so the finished request holds
		// no Activity; setContext can set it again.
		mContext = null;
		// Also runs with a null result when the pool rejects the task in
		// ParallelAsyncTask.executeOnPoolExecutor.
		if (onResultListener != null)
			onResultListener.OnRequestResult(this, result);
	}

	public abstract Uri.Builder buildUrl();

	public abstract Map<String, String> buildUrlParameter();

	public abstract Map<String, String> buildHttpHeadParameter();

	public abstract Map<String, String> buildHttpClientParameter();

	public abstract Object parseData(Object object);

	public void setOnResultListener(OnResultListener onResultListener) {
		this.onResultListener = onResultListener;
	}

	public interface OnResultListener {
		void OnRequestResult(HttpRequest request, Object result);
	}

	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	public void setRequestMethod(int requestMethod) {
		this.requestMethod = requestMethod;
	}

	public String getStatusCode() {
		// Returns ERROR_OTHER when no request has run yet.
		return httpEngine != null ? httpEngine.getStatusCode()
				: HttpRequstStatus.ERROR_OTHER;
	}

	public String getHttpCode() {
		return httpEngine != null ? httpEngine.getHttpCode()
				: HttpRequstStatus.ERROR_OTHER;
	}

	private String baseEc;
	private String requestVer;

	public void setBaseEc(String baseEc) {
		this.baseEc = baseEc;
	}

	public String getBaseEc() {
		return this.baseEc;
	}

	public String getLogContent() {
		return httpEngine != null ? httpEngine.getHttpLogContent().toString()
				: "";
	}

	public String getFinalUrl() {
		return httpEngine.getFinalUrl();
	}
	
	public String getRequestTag() {
		return requestTag;
	}
	
	public void setRequestVer(String requestVer) {
		this.requestVer = requestVer;
	}
	
	public String getRequestVer() {
		return this.requestVer;
	}
}
