/*
 * Sends a list of phone numbers to NewsApi.queryAddressFriends by passing object2Map(this) from
 * getFlowable, with the IxvetorApi default flags.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class AddressBookApi extends IxvetorApi {

    /**
     * Package-private, unlike the private fields of the other requests here. It is the only data
     * this request declares.
     */
    List<String> mobilePhones;

    public List<String> getMobilePhones() {
        return mobilePhones;
    }

    public void setMobilePhones(List<String> mobilePhones) {
        this.mobilePhones = mobilePhones;
    }

    public AddressBookApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryAddressFriends(object2Map(this));
    }
}
