/*
 * Loads a list of Country entries through its model with no arguments and delivers it to the
 * view's onCountriesReceived, followed by the base success handling.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.CountryCallback;
import com.ixvetor.news.entities.Country;
import com.ixvetor.news.models.GetCountyAreaModel;

import java.util.List;

public class GetCountyAreaPresenter extends BasePresenter<CountryCallback, GetCountyAreaModel, List<Country>> {
	public GetCountyAreaPresenter(CountryCallback countryCallback) {
		super(countryCallback);
	}

	public void getCountyArea() {
		model.getCountyArea();
	}

	@Override
	public void onSuccess(List<Country> entity) {
		view.onCountriesReceived(entity);
		super.onSuccess(entity);
	}
}
