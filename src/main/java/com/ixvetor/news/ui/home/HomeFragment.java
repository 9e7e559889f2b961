/*
 * Shows the news menu categories as swipeable tabs, with a location label and a drawer menu in the
 * toolbar. initView builds an empty MenuPagerAdapter, ties it to the ViewPager and tab strip, and
 * asks InfoMenuPresenter to load menus. The presenter answers through onInfoMenusReceived, which
 * fills the adapter and jumps to a page, or through onFinished, which offers a retry. EventBus
 * events reload menus, update subscriptions or change the title and location, and onResume reloads
 * when the stored member id differs from areaCode. The presenter must exist before these callbacks
 * fire, since the event handlers and onResume call it without a null check.
 */
package com.ixvetor.news.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.InfoMenuCallback;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.events.AreaChangedEvent;
import com.ixvetor.news.events.FragmentShowEvent;
import com.ixvetor.news.events.GiftEvent;
import com.ixvetor.news.events.InfoMenuListEvent;
import com.ixvetor.news.events.KeyEvent2;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.InfoMenuPresenter;
import com.ixvetor.news.ui.adapters.MenuPagerAdapter;
import com.ixvetor.news.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends ToolBarFragment implements InfoMenuCallback {


    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.iv_meun)
    ImageView ivMeun;
    private MenuPagerAdapter pagerAdapter;

    /**
     * Created in initView, and each menu load request goes through it.
     */
    private InfoMenuPresenter presenter;




    //fragment需要的一个newInstance方法
    public static HomeFragment newInstance() {
        // The fragment gets an empty argument bundle, so no state is passed in.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Because the local title starts empty, the toolbar title falls back to the app_name string.
     */
    private void initTitle() {
        String title = "";
        if (!TextUtils.isEmpty(title)){
            setTitleText(title);
        }else{
            setTitleText(getActivity().getResources().getString(R.string.app_name));
        }
    }

    /**
     * In only-area mode the left view is made INVISIBLE, so it keeps its space but shows nothing.
     * Otherwise it shows the location with a pin icon, and a tap opens city selection.
     */
    private void showLocation(String location) {
        if (PublicPrefs.isOnlyArea(mContext)) {
            getLeftView().setVisibility(View.INVISIBLE);
        } else {
            getLeftView().setVisibility(View.VISIBLE);
            setLeftText(location, R.drawable.ic_home_location, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openCitySelect(mContext);
                }
            });
            setLeftPadding(13);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home;
    }


    /**
     * Replaces the adapter data, then refreshes both the pager and the tab strip so the tab titles
     * match the new pages.
     */
    @Override
    public void onInfoMenusReceived(final List<InfoMenu> infoMenuList, final int posi) {
        pagerAdapter.updateData(mContext,infoMenuList);
        pagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
        //关闭过渡动画
        mPager.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the jump to a later pass of the view's message queue, after this
                // refresh has returned. Passing false selects page posi without the scroll
                // animation.
                mPager.setCurrentItem(posi,false);
            }
        });

    }

    @Override

    protected void initView() {
        // Remembers the member id used for the first load, so onResume reloads only when that id
        // changes.
        areaCode = UserPrefs.getMemberId(mContext);

        mPager.setOffscreenPageLimit(0);
        setToolbarBackground(R.drawable.background);
        initTitle();
        //设置地区
        showLocation(PublicPrefs.getCity(mContext).getAreaName());
        // The listener ignores which item was tapped, so any menu item opens the right-hand drawer
        // of the host activity's drawer_layout. Returning false leaves the click unconsumed.
        setMenu(R.menu.menu_personnal, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ((DrawerLayout)getActivity().findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT);
                return false;
            }
        });
        mIndicator.setIndicatorWidth(DensityUtils.dpToPx(getActivity(), 15.0F));
        // Starts with an empty list so the pager has an adapter before the menus arrive.
        pagerAdapter = new MenuPagerAdapter(getChildFragmentManager(), new ArrayList<InfoMenu>());
        setNavigationIcon(0,null);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mPager);

        presenter = new InfoMenuPresenter(this);
        // Loading starts only after the adapter is attached, because the result callback writes
        // into pagerAdapter.
        presenter.loadInfoMenus();

    }


    @Override
    public void onFinished() {
        // Shows an error dialog that cannot be dismissed by back or an outside tap. Its only
        // button reloads the menus, if the presenter exists, and posts a GiftEvent.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setMessage(R.string.data_acquisition_error_again);
        builder.setPositiveButton(R.string.again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(presenter!=null){
                    presenter.loadInfoMenus();
                }
                EventBus.getDefault().post(new GiftEvent());
            }
        });
        builder.show();
    }

    @OnClick(R.id.iv_meun)
    public void onClick() {
        // Posts a FragmentShowEvent carrying a HomeChannelFragment built with the current page
        // index.
        EventBus.getDefault().post(new FragmentShowEvent(HomeChannelFragment.newInstance(mPager.getCurrentItem())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InfoMenuListEvent event) {
        List<InfoMenu> infoMenuList = event.getInfoMenus();
        int position = event.getId();
        // A list with zero or one menu is ignored; only lists with two or more entries go, with
        // the event id, to updateSubscription.
        if(infoMenuList.size()>1){
            presenter.updateSubscription(infoMenuList, position);
        }
    }

    /**
     * Runs on an EventBus background thread, so loadInfoMenus is called off the main thread here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMainThread(KeyEvent2 event) {
        presenter.loadInfoMenus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaChangedEvent event) {
        String location = event.getAreaName();
        String title = event.getTitle();
        // An empty title keeps the current text. An empty location hides the left view with GONE,
        // unlike the INVISIBLE used in showLocation, so the view frees its space.
        if (!TextUtils.isEmpty(title)){
            setTitleText(title);
        }
        if(TextUtils.isEmpty(location)){
            getLeftView().setVisibility(View.GONE);
        }else{
            showLocation(location);
        }
    }

    /**
     * Member id used by the last load, compared in onResume with TextUtils.equals, which treats
     * two nulls as equal.
     */
    private String areaCode;

    @Override
    public void onResume() {
        super.onResume();
        String newAreaCode = UserPrefs.getMemberId(mContext);
        // For example, if the stored member id changed while the fragment was paused, the ids
        // differ, so the new id is stored and the menus reload once.
        if(!TextUtils.equals(areaCode , newAreaCode)){
            areaCode = newAreaCode;
            presenter.loadInfoMenus();
        }

    }

}
