/*
 * Single-method listener receiving a list of SearchFriendbean entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.SearchFriendbean;

import java.util.List;

public interface SearchFriendCallback {
    void onSearchFriendsReceived(List<SearchFriendbean> data);
}
