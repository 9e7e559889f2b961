/*
 * Deletes one news comment by id, adding the area id saved in PublicPrefs; the response goes
 * straight to the HTTP listener passed to the constructor.
 */
package com.ixvetor.news.models.imodel;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.BaseModel;
import com.ixvetor.news.net.actionapi.DeleteNewsCommentApi;

/**
 * Description：删除图文评论
 */

public class DeleteNewsCommentModel extends BaseModel {
	public DeleteNewsCommentModel(Object rxObject, HttpCallback onHttpListener, ResultCallback onResultListener) {
		super(rxObject, onHttpListener, onResultListener);
	}


	public void deleteNewsComment(String commentId) {
		DeleteNewsCommentApi api = new DeleteNewsCommentApi(mOnHttpListener, rxObject);
		api.setCommentId(commentId);
		// The area id is read from preferences on each call, so a changed area applies to the next
		// delete.
		api.setAreaId(PublicPrefs.getAreaId(NetConfig.application));
		HttpManager.getInstance().postAction(api);
	}
}
