/*
 * Lists people near the user's current position in a pull-to-refresh RecyclerView and offers a
 * heart button that starts a social search from that position. initLocation starts location
 * updates and, only when location access is available, shows the heart and triggers a refresh one
 * second later. getApi then asks NearbyFriendPresenter for a page using the latest coordinates,
 * the current ScreenInfo filter and, when loading more, the id of the last friend shown. Results
 * arrive in onDataLoaded and go to the adapter. EventBus events reload the list after a successful
 * login and reset it when a new filter arrives.
 */
package com.ixvetor.news.ui.socialcontact;

import android.Manifest;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.NearbyFriendCallback;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.entities.ScreenInfo;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.ScreenInfoEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.NearbyFriendPresenter;
import com.ixvetor.news.ui.adapters.NearbyFriendAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.widgets.DividerDecoration;
import com.plugin.weather.yweathergeter.LocationHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：附近的人
 */
@SuppressWarnings("unchecked")
public class NearbyFriendFragment extends BasePullWithRecyclerFragment implements NearbyFriendCallback {

    /**
     * Both are null until the first successful fix. Both are sent with each request and with the
     * heart's search.
     */
    private String latitude;
    private String longitude;
    private LocationHelper locationHelper;
    private NearbyFriendAdapter nearbyAdapter;
    private NearbyFriendPresenter friendApi;
    /**
     * Filter criteria for the request. It starts as a default instance, and each ScreenInfoEvent
     * replaces it as a whole.
     */
    private ScreenInfo screenInfo = new ScreenInfo();
    public static NearbyFriendFragment newInstance() {
        Bundle bundle = new Bundle();
        NearbyFriendFragment fragment = new NearbyFriendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_nearby;
    }

    @BindView(R.id.no_message)
    LinearLayout noMessage;

    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ((AnimationDrawable) ivHeart.getBackground()).start();
        DividerDecoration decoration = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.white)
                .build();
        mPullView.addItemDecoration(decoration);

    }

    @Override
    public void onNearbyFriendsReceived(List<NearbyFriend> friendList) {

    }

    @Override
    protected void onDataLoaded(Object data) {
        // The loaded object is treated as a List of NearbyFriend, as it is in getApi and
        // createAdapter.
        showFriends((List<NearbyFriend>) data);
    }

    @Override
    protected void initData() {
        // Refresh is not automatic, because isAutoRefresh returns false. initLocation schedules
        // the first refresh once location access is known.
        initLocation();
        //执行 onRefresh,刷新页面
    }

    protected void showFriends(List<NearbyFriend> nearbyFriends) {
        if (nearbyFriends != null && nearbyFriends.size() > 0) {//有数据的时候才有心动
            ivHeart.setVisibility(View.VISIBLE);
        }
        // An empty reply only skips showing the heart; it never hides a heart that is already
        // visible.
        nearbyAdapter.setList(nearbyFriends);
    }


    @Override
    protected RecyclerView.Adapter getAdapter() {
        return createAdapter();
    }

    @Override
    protected IxvetorApi getApi() {
        String lastId = "";
        // This is the paging cursor. During load-more the member id of the last loaded friend is
        // sent; for example, with 20 friends loaded, the 20th friend's id is sent. A refresh sends
        // an empty id.
        if (isLoadingMoreState() && data != null && ((List<NearbyFriend>) data).size() > 0) {
            NearbyFriend object = ((List<NearbyFriend>) data).get(((List<NearbyFriend>) data).size() - 1);
            lastId = object.getMemberId();
        }
        return friendApi.getNearbyFriendList2(screenInfo, lastId, longitude, latitude, isLoadingMoreState(), dataCallback);
    }

    @Override
    public boolean isAutoRefresh() {
        return false;
    }

    @OnClick({R.id.iv_heart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_heart:
                //发送心动
                if (UserPrefs.hasUser(context)) {
                    Navigator.postSocialSearch(latitude, longitude);
                } else {
                    Navigator.openLogin(context);
                }
                break;
        }
    }

    /**
     * 初始化 , 位置
     */
    private void initLocation() {
        locationHelper = new LocationHelper();
        friendApi = new NearbyFriendPresenter(this);
        locationHelper.setup(context, locationListener);
        // With runtime permissions, either fine or coarse location is enough; otherwise
        // canAccessLocation decides. In both cases the heart and the first refresh appear only
        // when access is available.
        if (PermissionUtils.needsRuntimeCheck()) {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ivHeart.setVisibility(View.VISIBLE);
                // The one-second delay lets the listener set up above report coordinates before
                // getApi reads them.
                mPullView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1000);
            } else {
                ivHeart.setVisibility(View.GONE);
            }

        } else {
            if (PermissionUtils.canAccessLocation(context)) {
                ivHeart.setVisibility(View.VISIBLE);
                mPullView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onRefresh();
                    }
                }, 1000);
            } else {
                ivHeart.setVisibility(View.GONE);
            }
        }
    }

    //地址获取，监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A failed fix returns early and leaves the previous coordinates in place.
            if (aMapLocation.getErrorCode() != 0) {
                return;
            }
            latitude = aMapLocation.getLatitude() + "";
            longitude = aMapLocation.getLongitude() + "";
        }
    };

    //释放资源
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the updates started in initLocation when the view goes away.
        locationHelper.stopLocation();
    }

    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {

            case LoginAction://用户登录成功
                // event.data carries the login result as a Boolean. Only a successful login
                // reloads the list and scrolls to the top.
                if ((boolean) event.data) {
                    onRefresh();
                    mPullView.scrollToPosition(0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScreenInfoEvent screenInfoEvent) {
        ((List<NearbyFriend>) data).clear();
        nearbyAdapter.notifyDataSetChanged();
        screenInfo = screenInfoEvent.getScreenInfo();
        mPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 150);
    }

    protected NearbyFriendAdapter createAdapter() {
        // The adapter is built on the same data list object, so clearing data in the filter event
        // also empties the adapter before notifyDataSetChanged.
        nearbyAdapter = new NearbyFriendAdapter(context, (List<NearbyFriend>) data);
        return nearbyAdapter;
    }

}
