/*
 * Drives a news detail screen: loading the detail, praising, adding and removing a favorite, and
 * fetching share info, all routed to the same model. The constructor registers this presenter as
 * four model listeners, and each maps to a numbered view text method: praise to first, favor to
 * second, removed favor to third, share info to fourth.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.InfoDetailCallback;
import com.ixvetor.news.entities.InfoDetail;
import com.ixvetor.news.models.NewsDetailsModel;

public class NewsDetailPresenter extends BasePresenter<InfoDetailCallback, NewsDetailsModel, InfoDetail>
        implements NewsDetailsModel.IDelFavor, NewsDetailsModel.IFavor, NewsDetailsModel.IGetShareInfo,
        NewsDetailsModel.IPraise {
    public NewsDetailPresenter(Object obj) {
        super(obj);
        model.setFavorLis(this);
        model.setPraiseLis(this);
        model.setDelFavorLis(this);
        model.setIGetShareInfo(this);
    }

    @Override
    public void onNext2(InfoDetail infoDetail) {
        view.onInfoDetailReceived(infoDetail);
    }

    @Override
    public void onPaise(String paise) {
        view.onFirstTextReceived(paise);
    }

    @Override
    public void onFavor(String favor) {
        view.onSecondTextReceived(favor);
    }

    @Override
    public void onDelFavor(String delFavor) {
        view.onThirdTextReceived(delFavor);
    }

    @Override
    public void onGetShareInfo(String shareInfo) {
        view.onFourthTextReceived(shareInfo);
    }

    public void loadDetail(String id, String favorType) {
        model.getInformationDetail(id, favorType);
    }

    public void praise(String id) {
        model.praise(id);
    }

    public void favor(String type, String id, String tximgUrl, String title) {
        model.favor(type, id, tximgUrl, title);
    }

    public void delFavor(String informationCentreId, String favorType) {
        model.delfavor(informationCentreId, favorType);
    }


    public void loadShareInfo(String id, String shareType) {
        // Arguments reach the model in reversed order: shareType first, then id.
        model.getShareInfo(shareType, id);
    }

}
