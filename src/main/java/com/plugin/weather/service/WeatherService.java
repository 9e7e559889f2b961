/*
 * Declares one form-encoded POST to baseinfo_getWeather.do, relative to the Retrofit base URL;
 * each map entry is sent as a form field and the reply is decoded into
 * BaseResultBean<WeatherInfo>.
 */
package com.plugin.weather.service;

import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.plugin.weather.yweathergeter.WeatherInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WeatherService {

    @FormUrlEncoded
    @POST("baseinfo_getWeather.do")
    Flowable<BaseResultBean<WeatherInfo>> getWeather(@FieldMap Map<String, Object> maps);
}
