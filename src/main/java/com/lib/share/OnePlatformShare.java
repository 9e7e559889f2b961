/*
 * Shares one ShareBean through the ShareSDK one-key share dialog and reports the outcome to a
 * registered IOnBack. oneShare builds the dialog, adjusts the text for some platforms and attaches
 * paListener. The listener turns each result into a Message with what 0, 1 or 2 and posts it to
 * mHandler, which shows a toast and calls the callback. handleBack must register the callback
 * first, or results are dropped before any toast.
 */
package com.lib.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;

import com.lib.IOnBack;
import com.lib.share.bean.ShareBean;

import java.util.HashMap;

public class OnePlatformShare extends  IThirdShare{
    private Context mContext;
    private IOnBack mIOnBack;

    public OnePlatformShare(Context context) {
        this.mContext = context;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this object, and listener results are handled on that thread.
     */
    Handler mHandler = new Handler() {


        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (mIOnBack == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    mIOnBack.onSuccessBack();
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // For what 1, obj holds the Throwable from onError, so its toString text is
                    // shown before the cast passes it on.
                    Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    mIOnBack.onFalseBack((Throwable) msg.obj);
                    break;
                case 2:
                    Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
                    mIOnBack.onCancel();
                    break;
                default:
                    break;
            }
        }

    };
    PlatformActionListener paListener = new PlatformActionListener() {

        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

            Message message = new Message();
            message.what = 0;
            mHandler.sendMessage(message);
        }

        public void onError(Platform platform, int action, Throwable throwable) {

            Message message = new Message();
            message.obj = throwable;
            message.what = 1;
            mHandler.sendMessage(message);
        }

        public void onCancel(Platform platform, int action) {

            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void handleBack(IOnBack iOnBack) {
        this.mIOnBack = iOnBack;
    }

    @Override
    public void oneShare(ShareBean shareBean) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(shareBean.getType());
        oks.setTitle(shareBean.getTitle());
        oks.setTitleUrl(shareBean.getUrl());
        // Some platforms need the share text built from title and url
        String resu = shareBean.getText();
        // Example: for Twitter with title "A" and url "u" the text becomes "Au". Weibo uses the
        // title alone, and Facebook appends the url to the given text.
        if (Twitter.NAME.equals(shareBean.getType())) {
            resu = shareBean.getTitle() + shareBean.getUrl();
        }
        if (SinaWeibo.NAME.equals(shareBean.getType())) {
            resu = shareBean.getTitle();
        }
        if (Facebook.NAME.equals(shareBean.getType())) {
            resu += shareBean.getUrl();
        }
        oks.setText(resu);
        oks.setImageUrl(shareBean.getImageUrl());
        oks.setImagePath(shareBean.getImagePath());
        oks.setUrl(shareBean.getUrl());
        oks.setComment(shareBean.getComment());
        oks.setSite("hrtt");
        oks.setSiteUrl(shareBean.getUrl());
        // Results reach the caller only through paListener, so handleBack has to be called before
        // the dialog finishes.
        oks.setCallback(paListener);
        oks.show(mContext);
    }
}
