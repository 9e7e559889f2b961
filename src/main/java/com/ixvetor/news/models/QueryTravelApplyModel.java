/*
 * Lists the current member's travel applications and deletes one by id, and the two requests
 * report back through different handlers. queryTraveAoolyList reads the member id from UserPrefs
 * and posts with the inherited mOnHttpListener. deleteTarvelApply posts with mListener, which
 * sends a successful reply to the DeleteTravelApplyListener given to setDeleteTravelApplyListener.
 * That listener must therefore be set before a delete reply arrives.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.DeleteTravelApplyApi;
import com.ixvetor.news.net.actionapi.QueryTravelApplyApi;

public class QueryTravelApplyModel extends BaseModel {

    private DeleteTravelApplyListener deleteTravelApplyListener;

    public QueryTravelApplyModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void deleteTarvelApply(String travelApplyId) {
        DeleteTravelApplyApi deleteTravelApplyApi = new DeleteTravelApplyApi(mListener, rxObject);
        deleteTravelApplyApi.setTravelApplyId(travelApplyId);
        HttpManager.getInstance().postAction(deleteTravelApplyApi);
    }

    public void queryTraveAoolyList() {
        QueryTravelApplyApi queryTravelApplyApi = new QueryTravelApplyApi(mOnHttpListener, rxObject);
        // The member id is read from stored prefs at call time, not when the model is built.
        queryTravelApplyApi.setMemberId(UserPrefs.getMemberId(NetConfig.application));
        HttpManager.getInstance().postAction(queryTravelApplyApi);
    }

    public void setDeleteTravelApplyListener(DeleteTravelApplyListener deleteTravelApplyListener) {
        this.deleteTravelApplyListener = deleteTravelApplyListener;
    }

    HttpCallback<Object> mListener = new HttpCallback<Object>() {

        @Override
        public void onNext(Object success) {
            deleteTravelApplyListener.deleteTravelApplyInfoSuccess(success);
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Receives the reply to the delete request only; the list query does not report through it.
     */
    public interface DeleteTravelApplyListener {

        void deleteTravelApplyInfoSuccess(Object carApplyInfo);

    }

}
