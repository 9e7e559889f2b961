/*
 * Requests a city list for an area code, url and language from the language model and passes the
 * returned CitysBean to the view's onCitysReceived.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.CitysCallback;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.models.LanguageModel;

public class CityListPresenter extends BasePresenter<CitysCallback, LanguageModel, CitysBean> {
    public CityListPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(CitysBean citysBean) {
        view.onCitysReceived(citysBean);
    }

    public void loadCityList(int areaCode, String url, String language) {
        model.getGetCityList(areaCode, url, language);
    }

}
