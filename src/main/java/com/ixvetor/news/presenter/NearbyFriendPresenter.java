/*
 * Fetches nearby friends through the model in two ways. loadNearbyFriends delivers the list
 * through onNext2 to the view and then the base class. getNearbyFriendList2 passes screen filters,
 * radius and a paging flag, returns the model's NearbyFriendApi, and sends its results to the
 * caller's own HttpCallback instead.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callback.NearbyFriendCallback;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.entities.ScreenInfo;
import com.ixvetor.news.models.NearbyFriendModel;
import com.ixvetor.news.net.actionapi.NearbyFriendApi;

import java.util.List;

public class NearbyFriendPresenter extends
        BasePresenter<NearbyFriendCallback, NearbyFriendModel, List<NearbyFriend>> {
    public NearbyFriendPresenter(NearbyFriendCallback view) {
        super(view);
    }

    @Override
    public void onNext2(List<NearbyFriend> friends) {
        view.onNearbyFriendsReceived(friends);
        super.onNext2(friends);
    }

    public NearbyFriendApi getNearbyFriendList2(final ScreenInfo screenInfo, String radius, String address, String
            latAndLng, Boolean pag, HttpCallback<List<NearbyFriend>> callback) {
        return model.getNearbyFriendList(screenInfo, radius, address, latAndLng, pag, callback);
    }

    public void loadNearbyFriends(String address, String latAndLng) {
        model.getNearbyFriendList(address, latAndLng);
    }
}
