/*
 * Loads life service entries for a module and service, which are reported to the HTTP listener
 * from construction. Also loads a single Travel by id, which is reported through a local adapter
 * to the GetTravelListener. setListener must be called before a travel reply arrives, because the
 * adapter calls that listener without a null check.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.net.actionapi.GetLifeServiceApi;
import com.ixvetor.news.net.actionapi.GetTravelApi;

public class GetLifeServiceModel extends BaseModel {
    private GetTravelListener getTravelListener;

    public GetLifeServiceModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * 获取生活服务列表
     */
    public void getLifeService(String moduleId, String serviceId) {
        GetLifeServiceApi getLifeServiceApi = new GetLifeServiceApi(mOnHttpListener, rxObject);
        getLifeServiceApi.setModuleId(moduleId);
        getLifeServiceApi.setServiceId(serviceId);
        HttpManager.getInstance().postAction(getLifeServiceApi);
    }

    /**
     * 获取行程列表
     */
    public void getTravel(String travelId) {
        // Registers mListener, not the inherited HTTP listener, so the travel reply reaches
        // getTravelSuccess and not mOnHttpListener.
        GetTravelApi travelApi = new GetTravelApi(mListener, rxObject);
        travelApi.setTravelId(travelId);
        HttpManager.getInstance().postAction(travelApi);
    }

    public void setListener(GetTravelListener listener) {
        this.getTravelListener = listener;
    }

    HttpCallback<Travel> mListener = new HttpCallback<Travel>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Travel s) {
            getTravelListener.getTravelSuccess(s);
        }
    };

    public interface GetTravelListener {
        void getTravelSuccess(Travel address);
    }


}
