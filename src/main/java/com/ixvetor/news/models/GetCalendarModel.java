/*
 * Requests calendar data for a given date in the area stored in public preferences. The reply goes
 * to the HTTP listener passed at construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetCalendarApi;

public class GetCalendarModel extends BaseModel {
    public GetCalendarModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void getCalendar(String date) {
        GetCalendarApi getCalendarApi = new GetCalendarApi(mOnHttpListener, rxObject);
        // The area comes from saved preferences, not from the caller, so changing the stored area
        // changes which calendar is fetched.
        getCalendarApi.setAreaId(PublicPrefs.getAreaId(NetConfig.application));
        getCalendarApi.setDate(date);
        HttpManager.getInstance().postAction(getCalendarApi);
    }
}
