package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.net.actionapi.FriendDynamicApi;

/**
 * One member's dynamics (opened from the member's profile): the friends' feed limited to what
 * memberId has posted, under the member's name.
 */
public class DynamicListFragment extends FriendsDynamicFragment {

    public static DynamicListFragment newInstance(String memberId, String petName, String avatar) {
        Bundle args = new Bundle();
        args.putString("memberId", memberId);
        args.putString("petName", petName);
        args.putString("avatar", avatar);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getArguments().getString("petName"));
    }

    @Override
    protected IxvetorApi getApi() {
        FriendDynamicApi api = (FriendDynamicApi) super.getApi();
        api.setTypt("typt_mine_dynamic_list");
        api.setMemberId(getArguments().getString("memberId"));
        return api;
    }
}
