/*
 * Loads the info menu list and posts subscription updates for a list of menus. A successful menu
 * query forwards its List<InfoMenu> to the inherited mOnResultListener. A failed menu query is
 * reported to the public OnUpdateResultListener, which also receives the success or failure of a
 * subscription update. mPosition carries the caller's position from the update request to its
 * success callback.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.models.imodel.IHomeModel;
import com.ixvetor.news.net.actionapi.QueryInfoTypApi;
import com.ixvetor.news.net.actionapi.UpdateSubscriptionTypeApi;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel implements IHomeModel {

    private int mPosition;

    public HomeModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void queryInfoList() {
        QueryInfoTypApi queryInfoTypApi = new QueryInfoTypApi(mInfoMenuOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(queryInfoTypApi);
    }

    @Override
    public void queryInfotypeSubscriptionUpdate(List<InfoMenu> infoMenuList, int position) {
        // Stored before posting because the success callback only gets the server's String. The
        // callback reads mPosition when the response arrives, so it reports the position from the
        // latest call made before then.
        mPosition = position;
        UpdateSubscriptionTypeApi api = new UpdateSubscriptionTypeApi(mUpdateSubscriptionListener, rxObject);
        List<String> list = new ArrayList<>();
        // Collects each menu's InfoTypeId in list order, e.g. menus with ids a, b, c send [a, b,
        // c]. An empty list sends an empty id list, and a null list throws NullPointerException.
        for (InfoMenu infoMenu : infoMenuList) {
            list.add(infoMenu.getInfoTypeId());
        }
        api.setInfoTypeId(list);
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<List<InfoMenu>> mInfoMenuOnHttpListener = new HttpCallback<List<InfoMenu>>() {
        @Override
        public void onError(Throwable e) {
            if (listener != null) {
                listener.queryMenuInfoError();
            }
        }

        @Override
        public void onNext(List<InfoMenu> infoMenuList) {
            mOnResultListener.onResult(infoMenuList);
        }

        // The override is empty, so this model ignores the String handed to onNextCache.
        @Override
        public void onNextCache(String result) {

        }
    };

    HttpCallback<String> mUpdateSubscriptionListener = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {
            if (listener != null) {
                listener.onUpdateSubscriptionFailure(e);
            }
        }

        @Override
        public void onNext(String o) {
            if (listener != null) {
                listener.onUpdateSubscriptionSuccess(o, mPosition);
            }
        }
    };
    public OnUpdateResultListener listener;

    public void setListener(OnUpdateResultListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateResultListener {
        void onUpdateSubscriptionSuccess(String result, int position);

        void onUpdateSubscriptionFailure(Throwable e);

        void queryMenuInfoError();
    }
}
