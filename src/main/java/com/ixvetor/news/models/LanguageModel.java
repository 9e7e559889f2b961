package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetCityListApi;

/**
 * Loads the city list for one language.
 */
public class LanguageModel extends BaseModel {

    public LanguageModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    /**
     * The areas of the language, nearest to the position (latitude in zone, longitude in type,
     * as LanguageActivity passes them) first. A progress indicator is requested.
     */
    public void getGetCityList(int languageId, String zone, String type) {
        GetCityListApi api = new GetCityListApi(mOnHttpListener, rxObject);
        api.setLanguageId(languageId);
        api.setLatitude(zone);
        api.setLongitude(type);
        api.setAreaId("");
        api.setShowProgress(true);
        HttpManager.getInstance().postAction(api);
    }
}
