/*
 * Single-method listener receiving a list of NearbyFriend entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.NearbyFriend;

import java.util.List;

public interface NearbyFriendCallback {
    void onNearbyFriendsReceived(List<NearbyFriend> data);
}
