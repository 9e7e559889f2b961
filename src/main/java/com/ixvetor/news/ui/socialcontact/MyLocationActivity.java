/*
 * Lets the user pick a place from a list of nearby locations and returns it to the caller as an
 * activity result. If the starting intent already carries a city list, that list is shown with the
 * previous choice selected. Otherwise the activity asks for fine-location permission and, once it
 * is granted, refreshes after one second; createApi then builds a GetLocationApi request with the
 * latest coordinates, and onData shows the reply. The location listener keeps latitude and
 * longitude up to date, the search box filters allLocations into filteredLocations, and choosing
 * an item packs the place, list, index and coordinates into the result intent.
 */
package com.ixvetor.news.ui.socialcontact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.net.actionapi.GetLocationApi;
import com.ixvetor.news.ui.adapters.LocationAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerActivity;
import com.ixvetor.news.widgets.AllClearEditText;
import com.ixvetor.plugin.sns.bean.LocationBean;
import com.plugin.weather.yweathergeter.LocationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择地点
 */
@SuppressWarnings("unchecked")
public class MyLocationActivity extends BasePullWithRecyclerActivity<List<LocationBean>> implements
        PermissionHelper.PermissionCallback, LocationAdapter.OnLocationSelectedListener {
    /**
     * Current full list. It is sent back in the result so the next launch can show it without a
     * new request, and onData replaces it.
     */
    private List<LocationBean> cityList = new ArrayList<>();
    private ArrayList<LocationBean> allLocations = new ArrayList<>(); // 存原始输入的地理位置
    private ArrayList<LocationBean> filteredLocations = new ArrayList<>(); // 模糊查询匹配出来的

    /**
     * Kept as strings and empty until the first successful fix. Both go into every request and
     * into the result intent.
     */
    private String latitude = "";
    private String longitude = "";
    private LocationAdapter adapter;
    private GetLocationApi locationApi;
    private LocationHelper locationHelper;
    private PermissionHelper permissionHelper;
    private AllClearEditText searchInput;
    private int selectedIndex; // 选择的位置
    private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void initData() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        locationHelper = new LocationHelper();
        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("index", 0);
        // May be null when the caller has no stored list, which sends initData to the permission
        // request branch.
        cityList = (List<LocationBean>) intent.getSerializableExtra("location_city_list");

        // Started before either branch so the listener can fill latitude and longitude before a
        // delayed refresh calls createApi.
        startLocationUpdates();
        setTitleText(getString(R.string.my_plcace));

        if (cityList != null && cityList.size() > 0) {
            adapter.setList(cityList);
            // allLocations receives its own copy of the entries, so filtering and then clearing
            // the search box restore the full list.
            allLocations.clear();
            allLocations.addAll(cityList);
            // Restores the previous choice. For example, index 3 from the last result highlights
            // the fourth row and scrolls to it.
            adapter.setSelectedPosition(selectedIndex);
            adapter.notifyDataSetChanged();
            scrollToItem(selectedIndex);
        } else {
            // Uses request code 0. The outcome arrives in onResultSuccess or onResultFailed
            // through permissionHelper.
            permissionHelper.requestPermissions(0,locationPermissions);
        }
    }

    @Override
    public void onItemSelected(ViewCacheHolder viewHolder, LocationBean data, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();

        Intent intent = new Intent();
        // The three placeholder rows are recognised by their displayed text, so choosing any of
        // them returns an empty place instead of the label.
        if (data.getSite().equals(getString(R.string.not_show_my_location))
                || data.getSite().equals(getString(R.string.not_found_place)) ||
                data.getSite().equals(getString(R.string.cannt_show_location))) {
            intent.putExtra("place", "");
        } else {
            intent.putExtra("place", data.getSite());
        }
        if (cityList != null){
            intent.putExtra("location_city_list", (Serializable) cityList);}
        // The index is looked up in cityList because after a search the adapter position no longer
        // matches the full list; for example, the second search hit may be entry 7 of cityList.
        // Without a list, the adapter position is used.
        intent.putExtra("index", cityList != null ? cityList.indexOf(data) : position);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onData(List<LocationBean> data) {
        // Inserts the "don't show my location" row at index 0, so every server list starts with it
        // and indices in the result count it as entry 0.
        data.add(0, new LocationBean(getString(R.string.not_show_my_location),
                getString(R.string.not_show_my_location_sub)));
        cityList = data;
        allLocations.clear();
        allLocations.addAll(data);
        adapter.setList(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_my_location;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchInput = (AllClearEditText) findViewById(R.id.et_search);

        //输入"确定"按钮或模糊查询
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters; typing alone does not. Returning
                // false keeps the editor's default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterLocations();
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the full list. Any non-empty change keeps the current
                // filter result until search is pressed again.
                if (TextUtils.isEmpty(s)) {
                    adapter.setList(allLocations);
                }
            }
        });
    }

    @Override
    protected IxvetorApi createApi() {
        // The request object is reused across refreshes, but the coordinates are copied in on
        // every call so each refresh sends the latest fix.
        if (null == locationApi) {
            locationApi = new GetLocationApi(callback, this);
        }
        locationApi.setLatitude(latitude);
        locationApi.setLongitude(longitude);

        return locationApi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates started in initData so the listener no longer writes into this
        // finished activity.
        locationHelper.stopLocation();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionHelper can call onResultSuccess or onResultFailed.
        permissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Only a non-null fix with error code 0 updates the coordinates. Failed fixes keep the
            // previous values, which start empty.
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
            }
        }
    };

    /**
     * 权限处理
     */

    @Override
    public void onResultFailed(int requestCOde, List<String> grantResults) {//没有定位权限
        ToastUtils.show(context,getString(R.string.miss_location_permission));
    }

    @Override
    public void onResultSuccess(int requestCOde, List<String> grantResults) {//有定位权限
        // The one-second delay lets the listener started in initData report a fix before createApi
        // reads the coordinates. A refresh with no fix sends empty strings.
        mPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyLocationActivity.this.onRefresh();
            }
        }, 1000);
    }

    /**
     * 列表
     */
    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // Starts empty, and initData or onData fill it later. This activity is registered to
        // receive the adapter's selection callbacks.
        adapter = new LocationAdapter(context, new ArrayList<LocationBean>());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.NONE;
    }

    private void startLocationUpdates() {
        locationHelper.setup(context, locationListener);
    }

    /**
     * 模糊查询匹配地点
     */
    private void filterLocations() {
        // A plain, case-sensitive substring match on both address and site, and an empty keyword
        // matches every entry. For example, "Park" matches the site "Central Park" but not
        // "central park".
        String keyword = searchInput.getText().toString();
        filteredLocations.clear();
        for (LocationBean location : allLocations) {
            if (location.getAddress().contains(keyword) || location.getSite().contains(keyword)) {
                filteredLocations.add(location);
            }
        }
        // filteredLocations is reused between searches, so it is cleared first and then handed to
        // the adapter.
        adapter.setList(filteredLocations);
    }
}
