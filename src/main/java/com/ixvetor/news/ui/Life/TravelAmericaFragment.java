/*
 * Shows recommended travel items in a pull-to-refresh list whose header holds a banner slider and
 * two entry tiles. initData sets the title, optionally hides the toolbar, builds the header and
 * asks the banner presenter for banners with key "3". The base class uses getApi to fetch the
 * travel list and returns it through onDataLoaded, which refills the list shared with the adapter.
 * The tile clicks post the travel-strategy or travel-combo screens through Navigator.
 */
package com.ixvetor.news.ui.Life;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.NewBannerCallback;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.QueryRecommendListTravelApi;
import com.ixvetor.news.presenter.GetBannerListPresenter;
import com.ixvetor.news.ui.adapters.BannerSliderAdapter;
import com.ixvetor.news.ui.adapters.TravelAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.daimajia.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public class TravelAmericaFragment extends BasePullWithRecyclerFragment implements View.OnClickListener, NewBannerCallback {
  private TravelAdapter adapter;
  /**
   * This same list object is handed to the adapter, so refilling it and notifying is enough to
   * update the rows.
   */
  protected List<Travel> travelList = new ArrayList<>();
  private RelativeLayout strategyEntry, comboEntry;
  private GetBannerListPresenter bannerPresenter;
  private SliderLayout bannerSlider;  //广告

  /**
   * The flag is stored under "isShowHeader"; when false the fragment hides its toolbar, when true
   * the title bar stays.
   */
  public static TravelAmericaFragment newInstance(boolean isLife) {
    TravelAmericaFragment f = new TravelAmericaFragment();
    Bundle args = new Bundle();
    args.putBoolean("isShowHeader", isLife);
    f.setArguments(args);
    return f;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frg_travel_main;
  }


  @Override
  public void onBannersReceived(List<NewBanner> banners) {
    // The slider starts hidden and is shown only once at least one banner arrives; auto-cycling
    // needs at least two.
    bannerSlider.setData(banners);
    if (banners.size() > 0) {
      bannerSlider.setVisibility(View.VISIBLE);
    }
    if (banners.size() > 1) {
      bannerSlider.startAutoCycle();
    }
  }

  @Override
  protected void onDataLoaded(Object response) {
    // The response is cast without a check and must be a list of Travel.
    showTravelList((List<Travel>) response);
  }

  @Override
  protected void initData() {
    setTitleText(getString(R.string.travel_america));
    boolean isLife = getArguments().getBoolean("isShowHeader");
    if (!isLife) {
      getToolbar().setVisibility(View.GONE);
    }

    // initHeaderView attaches the header through adapter, so getAdapter must already have run when
    // initData is called.
    initHeaderView();
    bannerPresenter = new GetBannerListPresenter(this);
    bannerPresenter.getBannerList("3", null);
  }

  protected void showTravelList(List<Travel> travels) {
    // The list is cleared before adding, so each load replaces the rows instead of appending.
    travelList.clear();
    travelList.addAll(travels);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
    adapter = new TravelAdapter(context, travelList);
    return adapter;
  }

  @Override
  protected IxvetorApi getApi() {
    QueryRecommendListTravelApi api = new QueryRecommendListTravelApi(dataCallback, this);
    return api;
  }

  @Override
  protected LoadMode getLoadMode() {
    return LoadMode.REFRESH;
  }

  private void initHeaderView() {
    View headView = LayoutInflater.from(context).
        inflate(R.layout.travel_grid_head_new, null);
    strategyEntry = (RelativeLayout) headView.findViewById(R.id.rl_strategy);
    comboEntry = (RelativeLayout) headView.findViewById(R.id.rl_combo);

    strategyEntry.setOnClickListener(this);
    comboEntry.setOnClickListener(this);

    bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);

    bannerSlider.setVisibility(View.GONE);
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerSlider.getLayoutParams();
    // The banner is sized to a 2:1 box, for example 720 px wide gives 360 px high.
    params.height = dm.widthPixels / 2;
    params.width = dm.widthPixels;
    bannerSlider.setLayoutParams(params);
    final BannerSliderAdapter bannerSliderAdapter = new BannerSliderAdapter(getActivity(),0);
    bannerSlider.setAdapter(bannerSliderAdapter);
    bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
    // Sets a 6000 ms duration on the slider's cycling.
    bannerSlider.setDuration(6000l);

    // The header is handed to the adapter rather than to the pull view.
    adapter.setHeadView(headView);
  }

  @Override
  public void onClick(View v) {
    // The strategy tile posts the life list fragment and the combo tile posts the life entry
    // fragment; other ids are ignored.
    switch (v.getId()) {
      case R.id.rl_strategy:
        Navigator.postLifeListFragment();
        break;
      case R.id.rl_combo:
        Navigator.postLifeEntryFragment();
        break;
      default:
        break;
    }
  }
}
