/*
 * Queries one page of a video list and passes both cached and network results as raw strings to
 * the result listener.
 */
package com.ixvetor.news.models;

import android.text.TextUtils;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.IVideoListModel;
import com.ixvetor.news.net.actionapi.GetVideoListApi;

public class VideoListModel extends BaseModel implements IVideoListModel {

	public VideoListModel(Object rxObject, HttpCallback onHttpListener, ResultCallback onResultListener) {
		super(rxObject, onHttpListener, onResultListener);
	}

	@Override
	public void queryVideoList(String infoTypeId, String queryNews, String lastId, boolean isRefresh) {
		GetVideoListApi getVideoList = new GetVideoListApi(listener, rxObject);
		getVideoList.setInfoTypeId(infoTypeId);
		getVideoList.setLastId(lastId);
		// On refresh the second argument is sent as the first id, and a stored previous time is
		// added when present; the key is the hash of "prevTime" plus the type id, so type "5"
		// looks up "prevTime5".hashCode().
		if (isRefresh) {
			getVideoList.setFirstId(queryNews);
			String prevTime = CyApplication.getInstance().idToName.get(("prevTime" + infoTypeId).hashCode());
			if (!TextUtils.isEmpty(prevTime)) {
				getVideoList.setPrevTime(prevTime);
			}
		}
		HttpManager.getInstance().postAction(getVideoList);
	}


	HttpCallback<String> listener = new HttpCallback<String>() {

		@Override
		public void onNext(String result) {
			mOnResultListener.onResult(result);
		}

		@Override
		public void onNextCache(String result) {
			mOnResultListener.onResult(result);
		}

		@Override
		public void onError(Throwable e) {
			// Errors are dropped when no HTTP listener was given to the constructor.
			if (mOnHttpListener != null) {
				mOnHttpListener.onError(e);
			}
		}
	};


}
