package com.lecloud.sdk.http.request;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.RejectedExecutionException;

public abstract class ParallelAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	/**
	 * From Honeycomb on, plain execute() runs tasks one at a time, so the shared thread pool is
	 * requested to let requests run at once. If the pool rejects the task, the error is printed
	 * and the task finishes at once with a null result.
	 */
	public void executeOnPoolExecutor(Params... params)
			throws RejectedExecutionException {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			try {
				super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			} catch (RejectedExecutionException e) {
				e.printStackTrace();
				onPostExecute(null);
			}
		else
			try {
				super.execute(params);
			} catch (RejectedExecutionException e) {
				e.printStackTrace();
				onPostExecute(null);
			}
	}

}
