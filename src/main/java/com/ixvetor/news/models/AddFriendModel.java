package com.ixvetor.news.models;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.AddfriendShareBean;
import com.ixvetor.news.entities.ShareContent;
import com.ixvetor.news.events.share.ShareListener;
import com.ixvetor.news.net.actionapi.ShareContentApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed add-friend share options and fetches share content for the share listener.
 */
public class AddFriendModel extends BaseModel {
    private ShareListener mOnGetShareContentListener;

    public AddFriendModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void getSharContent() {
        // The response reaches mOnGetShareContentListener, not the constructor's HTTP callback.
        ShareContentApi shareContentApi = new ShareContentApi(mShareContentOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(shareContentApi);
    }

    /**
     * 添加分享项
     */
    public void getShareList() {
        // Entries are handed on in this fixed order: address book, Wechat, QQ, Twitter, Facebook.
        List<AddfriendShareBean> addfriendShareBeanList = new ArrayList<>();
        // The address book entry uses the literal name "ixvetor" instead of a ShareSDK NAME
        // constant.
        addfriendShareBeanList.add(new AddfriendShareBean(R.drawable.icon_addressbook, NetConfig.getInstance().application.getString(R.string.addfriend_address), "ixvetor"));
        NetConfig.getInstance();
        addfriendShareBeanList.add(new AddfriendShareBean(R.drawable.icon_add_wechat, NetConfig.application.getString(R.string.addfriend_wechat), Wechat.NAME));
        NetConfig.getInstance();
        addfriendShareBeanList.add(new AddfriendShareBean(R.drawable.icon_add_qq, NetConfig.application.getString(R.string.addfriend_qq), QQ.NAME));
        NetConfig.getInstance();
        addfriendShareBeanList.add(new AddfriendShareBean(R.drawable.icon_add_twitter, NetConfig.application.getString(R.string.addfriend_twitter), Twitter.NAME));
        NetConfig.getInstance();
        addfriendShareBeanList.add(new AddfriendShareBean(R.drawable.icon_add_face, NetConfig.application.getString(R.string.addfriend_facebook), Facebook.NAME));
        // Delivered synchronously in this call, so mOnResultListener must be non-null.
        mOnResultListener.onResult(addfriendShareBeanList);
    }

    /**
     * 分享内容监听器
     */
    public void setOnGetShareContentListener(ShareListener onGetShareContentListener) {
        mOnGetShareContentListener = onGetShareContentListener;
    }

    //分享内容监听
    HttpCallback<ShareContent> mShareContentOnHttpListener = new HttpCallback<ShareContent>() {
        @Override
        public void onNext(ShareContent data) {
            // Share content is dropped if no listener was set before the response arrives.
            if (mOnGetShareContentListener != null) {
                mOnGetShareContentListener.onShareContent(data);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

}
