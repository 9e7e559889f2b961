/*
 * Single listener method delivering a string-to-string map, a NotFriendBean list and a string list
 * at once.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.AddressFriendsBean;

import java.util.List;
import java.util.Map;

public interface AddressFriendsCallback {
    void onAddressBookLoaded(Map<String, String> photos, List<AddressFriendsBean.NotFriendBean> friends, List<String> mobiles);
}
