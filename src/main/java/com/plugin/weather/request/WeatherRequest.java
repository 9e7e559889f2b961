/*
 * Carries city and language as request parameters. When the network base class asks for a
 * Flowable, it turns itself into a map and posts that map as form fields through WeatherService.
 */
package com.plugin.weather.request;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.plugin.weather.service.WeatherService;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Retrofit;

public class WeatherRequest extends IxvetorApi {

    private String city;
    private String language;

    public WeatherRequest(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        final WeatherService service = retrofit.create(WeatherService.class);
        // The map that the inherited object2Map builds from this object becomes the form body
        // through the @FieldMap parameter.
        Map<String, Object> map = object2Map(this);
        return service.getWeather(map);
    }
}
