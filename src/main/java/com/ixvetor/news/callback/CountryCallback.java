/*
 * Single-method listener that receives a list of Country entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.Country;

import java.util.List;

public interface CountryCallback {
    void onCountriesReceived(List<Country> data);
}
