/*
 * Drives the add-friend share screen. The constructor registers this presenter as the model's
 * share listener. Share channels then reach the view through onResult, and share content through
 * onShareContent. share turns a ShareContent into a ShareBean and hands it to a single-platform
 * sharer built by a ThirdFactory that is created on first use.
 */
package com.ixvetor.news.presenter;

import android.content.Context;

import com.ixvetor.news.callback.ShareCallback;
import com.ixvetor.news.entities.AddfriendShareBean;
import com.ixvetor.news.entities.ShareContent;
import com.ixvetor.news.events.share.ShareListener;
import com.ixvetor.news.models.AddFriendModel;
import com.lib.IOnBack;
import com.lib.ThirdFactory;
import com.lib.share.IThirdShare;
import com.lib.share.OnePlatformShare;
import com.lib.share.bean.ShareBean;

import java.util.List;

/**
 * 添加朋友分享
 */
public class AddFriendSharePresenter extends BasePresenter<ShareCallback, AddFriendModel, List<AddfriendShareBean>> implements ShareListener {
    /** 第三方分享 */
    private ThirdFactory thirdFactory;
    public AddFriendSharePresenter(Object context) {
        super(context);

        // This registration is what lets onShareContent receive the content that getShareContent
        // asks the model for.
        model.setOnGetShareContentListener(this);
    }
    /**
     * 获取分享渠道
     */
    public void getShareList() {
        model.getShareList();
    }
    /**
     * 分享
     * @param context
     * @param summary
     * @param shareType
     */
    public void share(Context context, ShareContent summary, String shareType) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(summary.getShareTitle());
        shareBean.setType(shareType);
        shareBean.setText(summary.getShareContent());
        // The share URL fills both the image URL and the link URL.
        shareBean.setImageUrl(summary.getShareUrl());
        shareBean.setUrl(summary.getShareUrl());
        // The factory is created on the first share and reused by later calls.
        if (thirdFactory == null) {
            thirdFactory = new ThirdFactory();
        }
        IThirdShare iThirdShare = thirdFactory.creatShare(OnePlatformShare.class, context);
        // All three callbacks are empty, so the view learns nothing about success, failure or
        // cancellation.
        iThirdShare.handleBack(new IOnBack() {
            @Override
            public void onSuccessBack() {
            }

            @Override
            public void onFalseBack(Throwable e) {
            }

            @Override
            public void onCancel() {
            }
        });
        iThirdShare.oneShare(shareBean);
    }

    @Override
    public void onShareContent(ShareContent shareContent) {
        view.onShareContentReceived(shareContent);
    }

    @Override
    public void onResult(List<AddfriendShareBean> list) {
        view.onShareBeansReceived(list);
    }

    /**
     * 获取分享内容
     */
    public void getShareContent() {
        model.getSharContent();
    }
}
