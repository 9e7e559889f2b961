/*
 * Backs a news detail view: it loads an item's detail and posts share info, praise, favor and
 * remove-favor requests. The detail request reports to the inherited mOnHttpListener. Each of the
 * other four has its own HttpCallback field, which forwards a successful String to one optional
 * listener interface set through a setter. Listeners are read when the response arrives, so one
 * set after posting still receives it, and an unset one drops the result. Each call builds a new
 * Api object, so repeated calls post independent requests that all report to the same listener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.INewsDetailsModel;
import com.ixvetor.news.net.actionapi.DelFavorNewsApi;
import com.ixvetor.news.net.actionapi.FavorNewsApi;
import com.ixvetor.news.net.actionapi.GetInformationDetailApi;
import com.ixvetor.news.net.actionapi.GetShareInfoApi;
import com.ixvetor.news.net.actionapi.PraiseNewsApi;

public class NewsDetailsModel extends BaseModel implements INewsDetailsModel {

    private IGetShareInfo mIGetShareInfo;
    private IDelFavor mIDelFavor;
    private IFavor mIFavor;
    private IPraise mIPraise;

    public NewsDetailsModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    @Override
    public void getInformationDetail(String newsId, String type) {
        GetInformationDetailApi api = new GetInformationDetailApi(mOnHttpListener, rxObject);
        // newsId is sent as the InfoCentreId and type as the DataType.
        api.setInfoCentreId(newsId);
        api.setDataType(type);
        HttpManager.getInstance().postAction(api);
    }

    public void getShareInfo(String id, String source) {
        GetShareInfoApi api = new GetShareInfoApi(onGetShareInfoLis, rxObject);
        api.setId(id);
        api.setSource(source);
        HttpManager.getInstance().postAction(api);
    }

    public void praise(String newsId) {
        // Only the news id is sent, and the reply String reaches mIPraise through praiseLis.
        PraiseNewsApi api = new PraiseNewsApi(praiseLis, rxObject);
        api.setInfoCentreId(newsId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * The arguments are remapped: newsId becomes MembermarkBusId, newsTitle becomes
     * MembermarkTitle and companyId becomes MembermarkInfoType. The argument order therefore
     * differs from the order of the request fields.
     */
    public void favor(String newsId, String companyId, String newsTitle, String memberId) {
        FavorNewsApi api = new FavorNewsApi(favorLis, rxObject);
        api.setMemberId(memberId);
        api.setMembermarkBusId(newsId);
        api.setMembermarkTitle(newsTitle);
        api.setMembermarkInfoType(companyId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * id goes into the same MembermarkBusId field that favor fills from newsId, and is sent along
     * with memberId.
     */
    public void delfavor(String id, String memberId) {
        DelFavorNewsApi api = new DelFavorNewsApi(delfavorLis, rxObject);
        api.setMemberId(memberId);
        api.setMembermarkBusId(id);
        HttpManager.getInstance().postAction(api);
    }

    public void setPraiseLis(IPraise mIPraise) {
        this.mIPraise = mIPraise;
    }

    public void setFavorLis(IFavor mIFavor) {
        this.mIFavor = mIFavor;
    }

    public void setDelFavorLis(IDelFavor mIDelFavor) {
        this.mIDelFavor = mIDelFavor;
    }

    HttpCallback<String> praiseLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mIPraise != null) {
                // Calls onPaise, spelled as the method is declared in IPraise.
                mIPraise.onPaise(result);
            }
        }
    };
    HttpCallback<String> favorLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mIFavor != null) {
                mIFavor.onFavor(result);
            }
        }
    };
    HttpCallback<String> delfavorLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mIDelFavor != null) {
                mIDelFavor.onDelFavor(result);
            }
        }
    };
    HttpCallback<String> onGetShareInfoLis = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String result) {
            if (mIGetShareInfo != null) {
                mIGetShareInfo.onGetShareInfo(result);
            }
        }
    };

    public void setIGetShareInfo(IGetShareInfo mIGetShareInfo) {
        this.mIGetShareInfo = mIGetShareInfo;
    }

    /**
     * GetNewsByShakingModel also uses this as its share listener type, so changing it affects both
     * models.
     */
    public interface IGetShareInfo {
        void onGetShareInfo(String result);
    }

    public interface IPraise {
        void onPaise(String result);
    }

    public interface IFavor {
        void onFavor(String result);
    }

    public interface IDelFavor {
        void onDelFavor(String result);
    }
}
