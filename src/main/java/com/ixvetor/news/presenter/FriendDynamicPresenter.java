/*
 * Relays actions on a feed item to its model: shielding a publisher, commenting, praising and
 * deleting. The model reports results through the CommentListener registered in the constructor,
 * and each result goes to a matching view callback. Comments, praises and the generic result also
 * run the base success handling; deletion does not.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.SnsDetailCallback;
import com.ixvetor.news.models.FriendDynamicModel;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;

import java.util.List;

public class FriendDynamicPresenter extends BasePresenter<SnsDetailCallback, FriendDynamicModel, Object>
		implements FriendDynamicModel.CommentListener {
	public FriendDynamicPresenter(SnsDetailCallback detailImpl) {
		super(detailImpl);
		// Without this registration, the comment, praise and delete results would not reach this
		// presenter.
		model.setCommentListener(this);
	}

	@Override
	public void onSuccess(Object entity) {
		view.onValueReceived(entity);
		super.onSuccess(entity);
	}

	public void ignorePublisher(String dynamicEntity) {
		model.shield(dynamicEntity);
	}

	public void commentDynamic(String etComments, String uid, String token, String did, String cid) {
		model.comment(etComments, uid, token, did, cid);
	}

	public void praiseDynamic(String did, String uid, boolean like) {
		model.praise(did, uid, like);
	}

	@Override
	public void commentSuccess(List<BaseSnsComments> commentsList) {
		view.onCommentsReceived(commentsList);
		super.onSuccess(commentsList);
	}

	public void deleteDynamic(String did) {
		model.delDynamic(did);
	}

	@Override
	public void delDynamicSuccess(String delResult) {
		view.onTextReceived(delResult);
	}

	@Override
	public void praiseSuccess(List<BaseSnsPraises> author) {
		view.onPraisesReceived(author);
		super.onSuccess(author);
	}
}
