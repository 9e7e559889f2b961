/*
 * Posts a new life-share entry with its text, coordinates, place name and image list. The
 * constructor turns the progress flag on and passes false to setOutSideTouch. getFlowable then
 * calls NewsApi.addLifeShare with object2Map(this) as the first argument and imageUrls as a
 * separate second argument. Latitude and longitude are held as Strings, so no number parsing or
 * range check happens here.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class AddLifeshareApi extends IxvetorApi {

    private String lifeshareContent;
    private String lifeshareLatitude;
    private String lifeshareLongitude;
    private String place;
    /**
     * Handed to addLifeShare directly as its own argument. It is passed as set, so it is null if
     * setImageUrls was never called.
     */
    private List<String> imageUrls;

    public AddLifeshareApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        setShowProgress(true);
        setOutSideTouch(false);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addLifeShare(object2Map(this), imageUrls);
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getLifeshareContent() {
        return lifeshareContent;
    }

    public String getLifeshareLatitude() {
        return lifeshareLatitude;
    }

    public String getLifeshareLongitude() {
        return lifeshareLongitude;
    }

    public String getPlace() {
        return place;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLifeshareContent(String lifeshareContent) {
        this.lifeshareContent = lifeshareContent;
    }

    public void setLifeshareLatitude(String lifeshareLatitude) {
        this.lifeshareLatitude = lifeshareLatitude;
    }

    public void setLifeshareLongitude(String lifeshareLongitude) {
        this.lifeshareLongitude = lifeshareLongitude;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
