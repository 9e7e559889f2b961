/*
 * Searches for friends by first name through the model and hands the list of SearchFriendbean
 * results to the view's onSearchFriendsReceived.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.SearchFriendCallback;
import com.ixvetor.news.entities.SearchFriendbean;
import com.ixvetor.news.models.AddFriendsSearchModel;

import java.util.List;

public class FriendSearchPresenter extends BasePresenter<SearchFriendCallback, AddFriendsSearchModel,
        List<SearchFriendbean>> {
    public FriendSearchPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(List<SearchFriendbean> searchFriendbeans) {
        view.onSearchFriendsReceived(searchFriendbeans);
    }

    /**
     * The name goes to the model unchanged, with no empty check here.
     */
    public void queryFriend(String memberFirstName) {
        model.queryFriend(memberFirstName);
    }
}
