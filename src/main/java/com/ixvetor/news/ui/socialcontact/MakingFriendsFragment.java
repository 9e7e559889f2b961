package com.ixvetor.news.ui.socialcontact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.widgets.MenuDialog;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.ScreenInfo;
import com.ixvetor.news.events.ScreenInfoEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.adapters.FragmentListAdapter;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.easeui.events.UnreadCommentCountEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakingFriendsFragment extends BaseFragment {

    private String[] tabTitles = {"Dynamics", "Nearby", "Chat"};
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter adapter;
    private int currentTab;

    @BindView(R.id.img_friend)
    ImageView mImgFriend;
    @BindView(R.id.tl_tab)
    CommonTabLayout mTlTab;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.left_info_tip)
    ImageView mLeftInfoTip;
    @BindView(R.id.btn_left)
    FrameLayout mBtnLeft;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.base_action_lin)
    LinearLayout mBaseActionLin;
    @BindView(R.id.btn_notice)
    Button mBtnNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_makingfriends;
    }

    @Override
    protected void initData() {
        refreshUnreadState();
        PermissionUtils.adaptActionBar( mBaseActionLin, getActivity());
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new com.flyco.tablayout.entity.TabEntity(tabTitles[i], 0, 0));
        }
        mTlTab.setTabData(tabItems);
        mTlTab.setCurrentTab(0);
        fragments.add(FriendsDynamicFragment.newInstance());
        fragments.add(NearbyFriendFragment.newInstance());
        fragments.add(ConversationFragment.newInstance());
        mViewpager.setOffscreenPageLimit(fragments.size());
        adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        mTlTab.setCurrentTab(0);
        mViewpager.setCurrentItem(0);
        initTabListeners();
    }

    private void updateTopBar(int position) {
        switch (position) {
            case 0:
                mBtnLeft.setVisibility(View.VISIBLE);
                mImgRight.setImageResource(R.drawable.camera);
                mImgRight.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBtnLeft.setVisibility(View.INVISIBLE);
                mImgRight.setImageResource(R.drawable.filtrate);
                mImgRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnLeft.setVisibility(View.INVISIBLE);
                mImgRight.setImageResource(R.drawable.addfriends);
                mImgRight.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void postScreenEvent(ScreenInfo screenInfo) {
        EventBus.getDefault().post(new ScreenInfoEvent(screenInfo));
    }

    @OnClick(R.id.img_right)
    public void onClick() {
        int index = mViewpager.getCurrentItem();
        if (index == 0) {
            if (Navigator.checkLoggedIn(context)) {
                Navigator.postSnsUploadFragment();
            }
        } else if (index == 1) {
            final MenuDialog menuDialog = MenuDialog.newInstance(new String[]{"Everyone", "Men", "Women", "Advanced filter"},
                    new String[]{"Cancel"}, 17, R.color.black);
            menuDialog.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                @Override
                public void onClick(int id) {
                    ScreenInfo screenInfo = new ScreenInfo();
                    switch (id) {
                        case 0:
                            postScreenEvent(screenInfo);
                            break;
                        case 1:
                            screenInfo.setMemberSex("1");
                            postScreenEvent(screenInfo);
                            break;
                        case 2:
                            screenInfo.setMemberSex("0");
                            postScreenEvent(screenInfo);
                            break;
                        case 3:
                            if (Navigator.checkLoggedIn(context)) {
                                Navigator.postSearchNearbyFriendFragment();
                            }
                            break;
                    }
                }
            });
            menuDialog.show(getActivity());
        }
    }

    public static MakingFriendsFragment newInstance() {
        Bundle args = new Bundle();
        MakingFriendsFragment fragment = new MakingFriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTabListeners() {
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 2 && !CyApplication.getInstance().hasSession()) {
                    mTlTab.setCurrentTab(currentTab);
                    Navigator.openLogin(context);
                } else {
                    updateTopBar(position);
                    mViewpager.setCurrentItem(position);
                    currentTab = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2 && !CyApplication.getInstance().hasSession()) {
                    mViewpager.setCurrentItem(1);
                    Navigator.openLogin(context);
                } else {
                    // The nearby tab needs location access
                    if (position == 1) {
                        if (PermissionUtils.needsRuntimePermission()) {
                            if (!PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && !PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(context.getString(R.string.tips))
                                        .setMessage(context.getString(R.string.please_open_location))
                                        .setPositiveButton(context.getString(R.string.certain), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri
                                                        .fromParts("package", getActivity().getPackageName(), null)));
                                            }
                                        }).setNegativeButton(context.getString(R.string.next_time), null);
                                builder.show();
                            }
                        } else {
                            if (!PermissionUtils.isLocationAllowed(context)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(context.getString(R.string.tips))
                                        .setMessage(context.getString(R.string.please_open_location))
                                        .setPositiveButton(context.getString(R.string.certain), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri
                                                        .fromParts("package", getActivity().getPackageName(), null)));
                                            }
                                        }).setNegativeButton(context.getString(R.string.next_time), null);
                                builder.show();
                            }
                        }
                    }
                    updateTopBar(position);
                    mTlTab.setCurrentTab(position);
                    currentTab = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCommentCountEvent event) {
        refreshUnreadState();
    }

    private void refreshUnreadState() {
        long count = UserPrefs.getUnreadCommentCount(context);
        if (count > 0) {
            mBtnLeft.setEnabled(true);
            mBtnNotice.setEnabled(true);
            mLeftInfoTip.setVisibility(View.VISIBLE);
        } else {
            mBtnLeft.setEnabled(false);
            mBtnNotice.setEnabled(false);
            mLeftInfoTip.setVisibility(View.INVISIBLE);
        }
        int unreadCount = AppHelper.getUnreadCount(context);
        if (unreadCount > 0) {
            mImgFriend.setVisibility(View.VISIBLE);
        } else {
            mImgFriend.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btn_notice)
    public void onLeftClick() {
        Navigator.openSnsMessagesIfLoggedIn(context);
    }
}
