/*
 * Lists cities in a three-column grid loaded through the pull-to-refresh base class, filters them
 * from a search box, and saves the user's choice before reopening the main screen. initData starts
 * an AMap location request and triggers the first refresh one second later, so createApi sends
 * whatever coordinates have arrived by then, or empty strings. onData keeps the full list, adds
 * the server's explanation as a footer and, when no area id is stored, hands the list to the
 * presenter for selection. Expanding an area opens CityDetailsActivity for a result, and result
 * code 2 from it means a city was saved there.
 */
package com.ixvetor.news.ui.home;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CityAreaCallback;
import com.ixvetor.news.prefs.NewsListPrefs;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.GetCityListApi;
import com.ixvetor.news.presenter.CityPresenter;
import com.ixvetor.news.ui.adapters.CityCardAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.AreaDialog;
import com.plugin.weather.yweathergeter.LocationHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：选择城市
 */
public class CitySelectActivity extends BasePullWithRecyclerActivity<CitysBean>
        implements CityAreaCallback {
    /**
     * Bound by CitySelectActivity_ViewBinding.
     */
    @BindView(R.id.query)
    EditText mQuery;
    private CityPresenter cityPresenter;
    private CityCardAdapter cityAdapter;
    private List<CitysBean.AreaListBean> areaList;
    private LocationHelper weatherLocator;
    /**
     * Empty strings until a successful location fix; createApi reads them at request time.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    protected int getLayoutId() {
        return R.layout.aty_seleccity;
    }

    @Override
    protected void initData() {
        weatherLocator = new LocationHelper();
        setTitleText(getString(R.string.select_city));
        cityPresenter = new CityPresenter(this);

        mQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The footer tip is hidden while a query is typed and shown again when the box is
                // cleared; every edit, including clearing, reruns the search over the full
                // areaList.
                String text = mQuery.getText().toString();
                if (text.length() > 0) {
                    if (cityAdapter.isFootView()) {
                        cityAdapter.getFootView().setVisibility(View.GONE);
                    }
                } else {
                    if (cityAdapter.isFootView()) {
                        cityAdapter.getFootView().setVisibility(View.VISIBLE);
                    }
                }
                cityPresenter.searchAreas(text, areaList);
            }
        });

        // cityAdapter is the instance assigned in getAdapter, so this listener depends on that
        // adapter already existing.
        cityAdapter.setListener(new CityCardAdapter.AreaClickListener() {
            @Override
            public void onExpandClick(ImageView view, List<CitysBean.AreaListBean.AreasBean> childs
                    , CitysBean.AreaListBean area) {
                Intent intent = new Intent(context, CityDetailsActivity.class);

                // The child list is cast to Serializable so it can travel as an intent extra to
                // CityDetailsActivity.
                intent.putExtra("CITY_CHILD", (Serializable) childs);
                intent.putExtra("CITY_BEAN", area);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Giving the image the area name as its transition name matches the header in
                    // CityDetailsActivity, so the image moves into that header; request code 1 is
                    // used for both API paths.
                    view.setTransitionName(area.getAreaName());
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(CitySelectActivity.this, view, view.getTransitionName());
                    ActivityCompat.startActivityForResult(CitySelectActivity.this, intent, 1, options.toBundle());
                } else {
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onAreaClick(CitysBean.AreaListBean area) {
                // Picking a whole area saves it without a child, clears the stored news-list
                // preferences, opens the main screen, and closes this one.
                AppHelper.saveCity(context, area, null);
                NewsListPrefs.clearAll(context);
                Navigator.openMain(context);
                finish();
            }
        });
        requestLocation();
        // The one-second delay gives the location request time to report before the first list
        // fetch, because createApi reads latitude and longitude when it builds the request.
        mPullView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 1000);

    }

    private void requestLocation() {
        weatherLocator.setup(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 marks a successful fix; on any other code or a null location,
                    // the previous coordinates are kept.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        latitude = amapLocation.getLatitude() + "";
                        longitude = amapLocation.getLongitude() + "";
                    }
                }
            }
        });
    }

    @Override
    public void onAreaSelected(
            final CitysBean.AreaListBean area,
            final CitysBean.AreaListBean.AreasBean child, String msg) {
        // Only the yes button saves the area and child and reopens the main screen; otherwise the
        // dialog changes nothing.
        final AreaDialog mDialog = AreaDialog.newInstance(msg);
        mDialog.setOnBtnClickListening(new AreaDialog.OnBtnClickListening() {
            @Override
            public void onYesClick() {
                AppHelper.saveCity(context, area, child);
                NewsListPrefs.clearAll(context);
                Navigator.openMain(context);
                finish();
            }
        });
        mDialog.showDialog(this);
    }

    private void addFootView(String tip) {
        // Inflated against mPullView for layout params but not attached; the adapter shows it as
        // its footer.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_citylist_bottom, mPullView, false);
        ((TextView) headView.findViewById(R.id.text)).setText(tip);
        cityAdapter.setFootView(headView);
    }

    @Override
    protected void onData(CitysBean data) {
        areaList = data.getAreaList();
        String tip = data.getAreaLisExplain();
        // The footer is added only when the server sends non-empty explanation text.
        if (!TextUtils.isEmpty(tip)) addFootView(tip);

        if (areaList != null) {
            cityAdapter.setList(areaList);
            // Automatic selection runs only when no area id is stored yet.
            if (TextUtils.isEmpty(PublicPrefs.getAreaId(context))) {
                cityPresenter.selectArea(areaList);
            }
        }

        // Position 0 and position itemCount + 1 span the full row of 3, and every position between
        // takes one cell; for example, with 5 areas, positions 0 and 6 are full width and 1–5 take
        // one cell each.
        final int itemCount = cityAdapter.getList().size();
        ((GridLayoutManager) getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.
                SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? getSpanCount()
                        : itemCount + 1 == position ? getSpanCount()
                        : 1;
            }
        });
    }

    @Override
    public void onAreaListReceived(List<CitysBean.AreaListBean> result) {
        // An empty search result restores the full list instead of showing nothing; the span
        // lookup is rebuilt because the item count changed.
        if (result.size() == 0) {
            cityAdapter.setList(areaList);
        } else {
            cityAdapter.setList(result);
        }

        final int itemCount = cityAdapter.getList().size();
        ((GridLayoutManager) getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.
                SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? getSpanCount()
                        : itemCount + 1 == position ? getSpanCount()
                        : 1;
            }
        });
    }

    @Override
    protected int getSpanCount() {
        // Three columns; the span lookup gives headers and footers all three.
        return 3;
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected IxvetorApi createApi() {
        GetCityListApi api = new GetCityListApi(callback, this);
        api.setLatitude(latitude);
        api.setLongitude(longitude);
        return api;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 from CityDetailsActivity means a city was saved there; any other result leaves
        // this screen open.
        if (resultCode == 2) {
            NewsListPrefs.clearAll(context);
            Navigator.openMain(context);
            finish();
        }
    }

    @Override
    public boolean shouldAutoRefresh() {
        // The delayed onRefresh in initData does the first load instead, after the location
        // request has had time to report.
        return false;
    }

    @Override
    protected LoadMode getLoadMode() {
        // The list loads in one request, with no paging.
        return LoadMode.NONE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in requestLocation.
        weatherLocator.stopLocation();
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // Also stores the adapter in cityAdapter, which initData, onData and the search callback
        // all use.
        return cityAdapter = new CityCardAdapter(context, new ArrayList<CitysBean.AreaListBean>());
    }
}
