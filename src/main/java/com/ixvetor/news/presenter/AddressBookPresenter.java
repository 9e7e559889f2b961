/*
 * Loads the address book through the model and keeps the contacts who are not friends, so that
 * addFriend and inviteFriend can act on a row by its index.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.AddressFriendsCallback;
import com.ixvetor.news.entities.AddressFriendsBean;
import com.ixvetor.news.models.AddressBookModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * describe: 通讯录
 */
public class AddressBookPresenter extends BasePresenter<AddressFriendsCallback,AddressBookModel,AddressFriendsBean> implements AddressBookModel.OnAddressBookListener{
    /**
     * Replaced on each successful load; the positions given to addFriend and inviteFriend index
     * into this list.
     */
    List<AddressFriendsBean.NotFriendBean> addresses = new ArrayList<>();

    public AddressBookPresenter(Object context) {
        super(context);
        model.setOnAddressBookListener(this);
    }

    public void getAddressBook(){
        model.getAddressBook();
    }

    public void addFriend(int position){
        model.addFriend(addresses.get(position).getEasemobAccount());
    }

    public void inviteFriend(int position){
        model.inviteFriend(addresses.get(position).getMobilePhone());
    }

    @Override
    public void onResultFailure(Throwable error) {
        // On failure the view gets three nulls, and addresses keeps whatever the previous load put
        // there.
        view.onAddressBookLoaded(null,null,null);
    }

    @Override
    public void onResultSuccess(Map<String, String> myInfo, AddressFriendsBean data) {
        // Each unregistered phone number becomes a NotFriendBean holding only that phone and is
        // appended to the not-friend list. For example, two non-friends plus three unregistered
        // numbers give five rows, and the last three hold only a phone.
        for (String phone:data.getNoReg()){
            AddressFriendsBean.NotFriendBean notFriendBean = new AddressFriendsBean.NotFriendBean();
            notFriendBean.setMobilePhone(phone);
            data.getNotFriend().add(notFriendBean);
        }
        view.onAddressBookLoaded(myInfo,data.getNotFriend(),data.getNoReg());
        addresses.clear();
        addresses.addAll(data.getNotFriend());
    }
}
