/*
 * Builds nearby-friend requests from a position. The two-argument form posts at once with random
 * set to "1" and passes the List<NearbyFriend> to the inherited mOnResultListener. The filtered
 * form copies a ScreenInfo onto the request and returns it unposted, wired to the caller's own
 * callback.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.entities.ScreenInfo;
import com.ixvetor.news.net.actionapi.NearbyFriendApi;

import java.util.List;

public class NearbyFriendModel extends BaseModel {

    public NearbyFriendModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getNearbyFriendList(String longitude, String latitude) {
        NearbyFriendApi api = new NearbyFriendApi(mUserOnHttpListener, rxObject);
        api.setLongitude(longitude);
        api.setLatitude(latitude);
        api.setRandom("1");
        HttpManager.getInstance().postAction(api);
    }
    /**
     * Neither posts the request nor sets random, so the caller must hand the returned api to
     * HttpManager itself. A null screenInfo throws NullPointerException at the first getter.
     */
    public NearbyFriendApi getNearbyFriendList(ScreenInfo screenInfo, String memberId, String longitude, String latitude,boolean isRandom,HttpCallback<List<NearbyFriend>> callback) {
        NearbyFriendApi api = new NearbyFriendApi(callback, rxObject);
        api.setMemberId(memberId);
        api.setLongitude(longitude);
        api.setLatitude(latitude);
        api.setConstellation(screenInfo.getConstellation());
        api.setMemberSex(screenInfo.getMemberSex());
        api.setLocation(screenInfo.getLocation());
        api.setNationality(screenInfo.getNationality());
        api.setAffectiveState(screenInfo.getAffectiveState());
        // Each range is copied from ScreenInfo as a low and high pair, with no check that low does
        // not exceed high.
        api.setAgeL(screenInfo.getAgeL());
        api.setAgeH(screenInfo.getAgeH());
        api.setHeightH(screenInfo.getHeightH());
        api.setHeightL(screenInfo.getHeightL());
        api.setIncomeL(screenInfo.getIncomeL());
        api.setIncomeH(screenInfo.getIncomeH());
        api.setTag(screenInfo.getTag());
        return api;
    }

    HttpCallback<List<NearbyFriend>> mUserOnHttpListener = new HttpCallback<List<NearbyFriend>>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(List<NearbyFriend> nearbyFriends) {
            mOnResultListener.onResult(nearbyFriends);
        }
    };

}
