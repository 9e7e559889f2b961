/*
 * Backs a friend-activity feed: blocking a member, deleting a post, adding, replying to or
 * deleting comments, liking, and loading an information detail. Block and detail replies go to the
 * HTTP listener from construction. Delete, comment and like replies go to local adapters, which
 * forward typed results to the CommentListener set through setCommentListener. That listener must
 * be set before any of those three replies arrives, because the adapters call it without a null
 * check.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.INewsDetailsModel;
import com.ixvetor.news.net.actionapi.CommentApi;
import com.ixvetor.news.net.actionapi.DelDynamicApi;
import com.ixvetor.news.net.actionapi.GetInformationDetailApi;
import com.ixvetor.news.net.actionapi.PraiseApi;
import com.ixvetor.news.net.actionapi.ShieldApi;
import com.ixvetor.news.presenter.FriendDynamicPresenter;
import com.ixvetor.plugin.sns.bean.BaseSnsComments;
import com.ixvetor.plugin.sns.bean.BaseSnsPraises;

import java.util.List;

public class FriendDynamicModel extends BaseModel implements INewsDetailsModel {
    /**
     * Receiver for delete, comment and like results. It stays null until setCommentListener is
     * called.
     */
    CommentListener commentListener;

    public FriendDynamicModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }


    public void shield(String lscollectMemberId2) {
        // Only the other member's id is sent here; unlike the comment request, no acting member id
        // is added.
        ShieldApi shieldApi = new ShieldApi(mOnHttpListener, rxObject);
        shieldApi.setMemberId2(lscollectMemberId2);
        HttpManager.getInstance().postAction(shieldApi);
    }

    /**
     * 删除我的动态
     */
    public void delDynamic(String id) {
        // Registers the delete adapter, so the String reply reaches delDynamicSuccess instead of
        // the HTTP listener.
        DelDynamicApi delDynamicApi = new DelDynamicApi(mDelListener, rxObject);
        delDynamicApi.setLifeshareId(id);
        HttpManager.getInstance().postAction(delDynamicApi);
    }

    /**
     * 添加评论
     */
    public void comment(String type, String id, String contentContent, String lsCommentIds, String lsMemberIds) {
        CommentApi commentApi = new CommentApi(mListener, rxObject);
        // The type string selects which fields are set. For "typt_del_comment", the comment id and
        // the post id go in the comment's lifeshare field. For "typt_review_comments", the comment
        // id, the replied-to member id and the text are set. Any other type sends only the text.
        // Type, post id and stored member id are set in every case below.
        if ("typt_del_comment".equals(type)) {
            commentApi.setLscommentId(lsCommentIds);
            commentApi.setLscommentLifeshareId(id);
        } else if ("typt_review_comments".equals(type)) {
            commentApi.setLscommentId(lsCommentIds);
            commentApi.setLscommentFatherMemberId(lsMemberIds);
            commentApi.setLscommentContent(contentContent);
        } else {
            commentApi.setLscommentContent(contentContent);
        }
        commentApi.setType(type);
        commentApi.setLifeshareId(id);
        commentApi.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        HttpManager.getInstance().postAction(commentApi);
    }

    /**
     * 点赞
     */
    public void praise(String memberId, String id, boolean isInfo) {
        // memberId comes from the caller rather than from preferences, and isInfo is sent as the
        // praise flag. The reply is a list of praise entries.
        PraiseApi praiseApi = new PraiseApi(mUserOnHttpListener, rxObject);
        praiseApi.setMemberId(memberId);
        praiseApi.setLifeshareId(id);
        praiseApi.setPraise(isInfo);
        HttpManager.getInstance().postAction(praiseApi);
    }


    /**
     * 获取信息详情
     */
    @Override
    public void getInformationDetail(String infoCentreId, String mDataType) {
        GetInformationDetailApi getInformationDetailApi = new GetInformationDetailApi(mOnHttpListener, rxObject);
        getInformationDetailApi.setInfoCentreId(infoCentreId);
        getInformationDetailApi.setDataType(mDataType);
        HttpManager.getInstance().postAction(getInformationDetailApi);
    }


    /**
     * Adapter for praise replies; it forwards the updated list to praiseSuccess.
     */
    HttpCallback<List<BaseSnsPraises>> mUserOnHttpListener = new HttpCallback<List<BaseSnsPraises>>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<BaseSnsPraises> baseSnsPraises) {
            commentListener.praiseSuccess(baseSnsPraises);
        }
    };

    /**
     * Adapter for comment replies of every type, including deletions; it forwards the list to
     * commentSuccess.
     */
    HttpCallback<List<BaseSnsComments>> mListener = new HttpCallback<List<BaseSnsComments>>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<BaseSnsComments> baseSnsComments) {
            commentListener.commentSuccess(baseSnsComments);
        }
    };

    HttpCallback<String> mDelListener = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String data) {
            commentListener.delDynamicSuccess(data);
        }
    };


    /**
     * Takes a FriendDynamicPresenter, so only that type can be registered here, even though the
     * field is typed as the interface.
     */
    public void setCommentListener(FriendDynamicPresenter commentListener) {
        this.commentListener = commentListener;
    }

    public interface CommentListener {
        void commentSuccess(List<BaseSnsComments> data);

        void praiseSuccess(List<BaseSnsPraises> data);

        void delDynamicSuccess(String id);
    }

}
