package com.ixvetor.news.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.AreaConfigCallback;
import com.ixvetor.news.entities.AreaConfigBean;
import com.ixvetor.news.events.CounterEvent;
import com.ixvetor.news.events.ExitEvent;
import com.ixvetor.news.events.FragmentShowEvent;
import com.ixvetor.news.events.GiftEvent;
import com.ixvetor.news.events.HomeEvent;
import com.ixvetor.news.navigation.EventPoster;
import com.ixvetor.news.presenter.AreaConfigPresenter;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.home.HomeFragment;
import com.ixvetor.news.ui.socialcontact.MakingFriendsFragment;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.TabLayout;
import com.hyphenate.easeui.events.UnreadCommentCountEvent;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements AreaConfigCallback {

    @BindView(R.id.sns_info_tip)
    ImageView mImgSnsinfoTip;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private CounterEvent tabSwitchEvent;
    @BindView(R.id.rel_life)
    RelativeLayout mRelLife;
    private SupportFragment[] tabFragments = new SupportFragment[3];
    private int currentTabIndex;
    private FragmentTransaction fragmentTransaction;
    private AreaConfigPresenter presenter;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_main;
    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        if (savedInstanceState == null) {
            tabFragments[0] = HomeFragment.newInstance();
            tabFragments[1] = LifeFragment.newInstance();
            tabFragments[2] = MakingFriendsFragment.newInstance();
            addFragments(R.id.main, 0, tabFragments[0], tabFragments[1], tabFragments[2]);
        } else {
            currentTabIndex = savedInstanceState.getInt("StateCurrentTabIndex");
            List<Fragment> childFragmentList = getChildFragmentManager().getFragments();
            tabFragments[0] = (SupportFragment) childFragmentList.get(0);
            tabFragments[1] = (SupportFragment) childFragmentList.get(1);
            tabFragments[2] = (SupportFragment) childFragmentList.get(2);
            mTabLayout.setSelectedIndex(currentTabIndex);
        }
    }

    @Override
    public void onAreaConfigReceived(AreaConfigBean configBean) {
        if (configBean != null) {
            if (configBean.getIsOnlyInfo().equals("1")) {
                mTabLayout.setVisibility(View.GONE);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
            }
            if (configBean.getIsShowLifeService().equals("0")) {
                mRelLife.setVisibility(View.GONE);
            } else {
                mRelLife.setVisibility(View.VISIBLE);
            }
            EventPoster.getInstance().postEvent(configBean.getAreaName(), configBean.getTopTitle());
        }
    }

    @Override
    protected void initData() {
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        presenter = new AreaConfigPresenter(this);
        presenter.loadAreaConfig();

        mTabLayout.setOnSelectedIndexChangedListener(new TabLayout.TabSelectedIndexChangedListener() {
            @Override
            public void onSelectedIndexChanged(View v, int position) {

                if (currentTabIndex == position && position == 0) {
                    tabSwitchEvent = new CounterEvent();
                    tabSwitchEvent.setValue(CounterEvent.initialValue);
                    EventBus.getDefault().postSticky(tabSwitchEvent);
                }
                currentTabIndex = position;
                if (!(tabFragments[position] instanceof HomeFragment)) {
                    EventBus.getDefault().post(new ExitEvent());
                }
                if (!tabFragments[2].isAdded()) {
                    addFragment(R.id.main, tabFragments[2]);
                } else {
                    showFragment(tabFragments[position]);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCommentCountEvent event) {
        if (event.getUnreadCount() + AppHelper.getUnreadCount(context) > 0) {
            mImgSnsinfoTip.setVisibility(View.VISIBLE);
        } else {
            mImgSnsinfoTip.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(GiftEvent event) {
        presenter.loadAreaConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(HomeEvent event) {
        try {
            // a committed transaction cannot be reused, so start a fresh one
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(tabFragments[2]).commitAllowingStateLoss();
            tabFragments[2] = MakingFriendsFragment.newInstance();
            if (mTabLayout.getSelectedIndex() == 2)
                addFragment(R.id.main, tabFragments[2]);
        } catch (Exception e) {
            mTabLayout.setSelectedIndex(currentTabIndex);
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("StateCurrentTabIndex", currentTabIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentShowEvent event) {
        startFragment(event.fragment);
    }
}
