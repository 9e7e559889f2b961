/*
 * Sends the chosen tags through setMemberChoosableTags, which takes the tag list as a second
 * argument next to object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

public class SetMemberChooseTagApi extends IxvetorApi {

    private List ChoosableTagList;

    public List getChoosableTagList() {
        return ChoosableTagList;
    }

    public void setChoosableTagList(List choosableTagList) {
        ChoosableTagList = choosableTagList;
    }

    public SetMemberChooseTagApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The list passed is the same reference given to setChoosableTagList, unchanged, and is
        // null if that setter was never called.
        return retrofit.create(NewsApi.class).setMemberChoosableTags(object2Map(this), ChoosableTagList);
    }
}
