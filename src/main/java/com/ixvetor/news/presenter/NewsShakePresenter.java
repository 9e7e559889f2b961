/*
 * Fetches a news item by shaking, plus shake info, share info and share-count updates, all through
 * the shaking model. The constructor registers this presenter as three model listeners; results go
 * to numbered view methods: the main result to first, error messages to second, shake info to
 * third, share count to fourth, share info to fifth.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.StringEventCallback;
import com.ixvetor.news.models.GetNewsByShakingModel;
import com.ixvetor.news.models.NewsDetailsModel;

public class NewsShakePresenter extends BasePresenter<StringEventCallback, GetNewsByShakingModel, String>
        implements GetNewsByShakingModel.IAddShareCountListener, GetNewsByShakingModel.IGetShakeInfoListener,
        NewsDetailsModel.IGetShareInfo {
    public NewsShakePresenter(Object obj) {
        super(obj);
        model.setOnGetShakeInfoLisenter(this);
        model.setAddShareCountListener(this);
        model.setIGetShareInfo(this);

    }

    @Override
    public void onNext2(String result) {
        view.onFirstTextReceived(result);
    }

    @Override
    public void onError2(Throwable e) {
        // super.onError2 is not called, so errors only reach the view as their message text, which
        // may be null.
        view.onSecondTextReceived(e.getMessage());
    }

    public void loadShakeNews() {
        model.getNewsByShaking();
    }

    @Override
    public void OnGetShakeInfo(String shakeInfo) {
        view.onThirdTextReceived(shakeInfo);
    }

    @Override
    public void OnAddShareCount(String addsharecount) {
        view.onFourthTextReceived(addsharecount);
    }

    public void loadShakeInfo() {
        model.getShakeInfo();
    }

    public void loadShareInfo(String id,String type){
        model.getShareInfo(type, id);
    }

    public void addShareCount(){
        model.addShareCount();
    }

    @Override
    public void onGetShareInfo(String shareInfo) {
        view.onFifthTextReceived(shareInfo);
    }
}
