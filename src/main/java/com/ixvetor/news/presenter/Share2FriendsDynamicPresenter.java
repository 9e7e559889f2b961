/*
 * Posts shared content with the member's id and name. Success text goes to the view's first-text
 * callback and the failure message to its second.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.StringPairCallback;
import com.ixvetor.news.models.Share2FriendsDynamicModel;

/**
 * 分享朋友圈
 */
public class Share2FriendsDynamicPresenter extends BasePresenter<StringPairCallback,Share2FriendsDynamicModel,String> {

    public Share2FriendsDynamicPresenter(Object context) {
        super(context);
    }

    @Override
    public void onResult(String result) {
        view.onFirstTextReceived(result);
    }

    public void share(String snId, String memberId, String memberName,String ifsnsContext){
        model.share(snId, memberId, memberName, ifsnsContext);
    }


    @Override
    public void onRequestFailed(Throwable e) {
        // Overriding this method means onError2 is not reached; the message is null if the
        // exception carries none.
        view.onSecondTextReceived(e.getMessage());
    }
}
