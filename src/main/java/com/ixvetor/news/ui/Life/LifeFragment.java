/*
 * Builds the life home tab: a pull-to-refresh list of service groups under a header that holds a
 * banner slider, a weather strip, a scrolling text line and a paged grid of top modules. initData
 * sets up the presenters and the toolbar date, inflates the header and asks for area data. Each
 * time the base class builds its request through getApi, top modules and banners are requested as
 * well. Presenter and weather callbacks then fill the header parts, and the base class hands the
 * service-group list to onDataLoaded. currentPage is shared between the page-change listener and
 * the grid click handlers, which use it to map a tapped cell to its module.
 */
package com.ixvetor.news.ui.Life;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dinus.com.loadingdrawable.DensityUtil;

import com.amap.api.location.AMapLocation;
import com.ixvetor.libs.base.ui.viewholder.BaseCacheAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.NewBannerCallback;
import com.ixvetor.news.callback.TopModuleCallback;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.entities.LifeServiceGroup;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.entities.TopModule;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.GetLifeTopInfoListApi;
import com.ixvetor.news.presenter.GetBannerListPresenter;
import com.ixvetor.news.presenter.GetLifePresenter;
import com.ixvetor.news.ui.adapters.BannerSliderAdapter;
import com.ixvetor.news.ui.adapters.LifeServiceGroupAdapter;
import com.ixvetor.news.ui.adapters.TopModuleAdapter;
import com.ixvetor.news.ui.adapters.ViewPagerAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.widgets.MarqueeTextView;
import com.daimajia.slider.SliderLayout;
import com.plugin.weather.bean.IxvetorWeather;
import com.plugin.weather.yweathergeter.WeatherFetcher;
import com.plugin.weather.yweathergeter.WeatherListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LifeFragment extends BasePullWithRecyclerFragment implements
    NewBannerCallback,
    TopModuleCallback, WeatherListener {
  /**
   * Started once the header is laid out and stopped in both onDestroyView and onDestroy.
   */
  private WeatherFetcher weatherFetcher = new WeatherFetcher();

  private ViewPagerAdapter pagerAdapter;
  private LifeServiceGroupAdapter serviceGroupAdapter;
  private IxvetorWeather weather;
  private MarqueeTextView exchangeText;
  private GetLifePresenter lifePresenter;
  private GetBannerListPresenter bannerPresenter;
  private LinearLayout weatherLayout;
  private SliderLayout bannerSlider;
  private RelativeLayout pagerContainer;
  private TextView tempText, districtText, rangeText;
  private ViewPager headerPager;
  private LayoutInflater inflater;
  private LinearLayout dotLayout;
  private int pageCount;
  /**
   * Holds every module across all pages; each page's adapter receives this whole list plus its own
   * page index.
   */
  private List<TopModule> topModules = new ArrayList<>();
  /**
   * The same list object is wrapped by pagerAdapter, so clearing or filling it and then notifying
   * the adapter changes the pages shown.
   */
  private List<View> pageViews = new ArrayList<>();  //顶部业务ViewPager
  /**
   * Modules per page, either 4 or 8, chosen in onTopModulesReceived and reused by the click
   * handler to turn a cell position into a list index.
   */
  private int columnCount = 8;
  /**
   * Index of the selected header page, updated by the page-change listener and reset to 0 whenever
   * the dots are rebuilt.
   */
  private int currentPage = 0;

  public static LifeFragment newInstance() {
    Bundle args = new Bundle();
    LifeFragment f = new LifeFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  public void onLocationReceived(AMapLocation amapLocation) {
    // A null location is ignored; otherwise longitude and latitude are stored for later searches.
    if (amapLocation != null) {
      SearchPrefs.saveLocation(amapLocation.getLongitude(), amapLocation.getLatitude());
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frg_life;
  }

  @Override
  public void onSignInfoReceived(SignInfo signInfo) {
    // Reached after a module of type 3 is tapped by a logged-in user, which makes the presenter
    // fetch the sign list.
    Navigator.openSign(context, signInfo);
  }

  @Override public void onWeatherReceived(IxvetorWeather weather) {
    // The latest weather is cached, and any exception thrown while showing it is swallowed so a
    // malformed payload cannot crash the tab.
    if (weather != null) {
      try{
        this.weather = weather;
        showWeather(weather);
      }catch (Exception e){
      }

    }
  }

  @Override
  public void onBannersReceived(List<NewBanner> banners) {
    bannerSlider.setData(banners);
    // The slider starts hidden in initHeaderView, is shown only when at least one banner arrives,
    // and cycles automatically only when there are two or more.
    if (banners.size() > 0) {
      bannerSlider.setVisibility(View.VISIBLE);
    } else {
      bannerSlider.setVisibility(View.GONE);
    }
    if (banners.size() > 1) {
      bannerSlider.startAutoCycle();
    }
  }

  @Override
  protected void onDataLoaded(Object response) {
    // The response is cast without a check and must be a list of LifeServiceGroup.
    showServiceGroups((List<LifeServiceGroup>) response);
  }

  @Override
  protected void initData() {
    lifePresenter = new GetLifePresenter(this);
    bannerPresenter = new GetBannerListPresenter(this);
    inflater = LayoutInflater.from(context);
    Calendar calendar = Calendar.getInstance();
    // The day of the month, for example 7, is drawn as the text "7" over the calendar background,
    // and tapping it posts the calendar fragment.
    int date = calendar.get(Calendar.DAY_OF_MONTH);

    setNavigationIcon(0, null);
    setLeftText(date + "", 0, new View.OnClickListener() {
      @Override public void onClick(View v) {
        Navigator.postCalendarFragment();
      }
    });
    getLeftView().setBackgroundResource(R.drawable.ic_calendar);
    getLeftView().setGravity(Gravity.CENTER);
    getLeftView().setTextSize(DensityUtil.dip2px(context, 3f));
    getLeftView().setPadding(0, (int) DensityUtil.dip2px(context, 5f), 0, 0);
    // The cast assumes the left view sits directly in a Toolbar; the params are reused to add a 15
    // dp start margin.
    Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) getLeftView().getLayoutParams();
    layoutParams.setMargins((int) DensityUtil.dip2px(context, 15f), 0, 0, 0);
    getLeftView().setLayoutParams(layoutParams);

    setTitleText(getString(R.string.life));
    // The header has to exist before any presenter or weather callback arrives, because those
    // callbacks write into its views.
    initHeaderView();
    lifePresenter.loadAreaData(PublicPrefs.getAreaId(context));
  }

  private void loadServiceData() {
    // Requests the top modules and the banner list with key "2"; the replies come back through
    // onTopModulesReceived and onBannersReceived.
    lifePresenter.getLifeTop();
    bannerPresenter.getBannerList("2", null);
  }

  public void showWeather(IxvetorWeather weather) {
    // The view fields are null until initHeaderView has run, so early weather is dropped here but
    // stays cached in the weather field.
    if (weather != null && tempText != null && districtText != null && rangeText != null) {
      // A null or empty field is shown as an empty string.
      tempText.setText(TextUtils.isEmpty(weather.currentTempC) ? "" : weather.currentTempC);
      districtText.setText(TextUtils.isEmpty(weather.weacondistr) ? "" : weather.weacondistr);
      rangeText.setText(TextUtils.isEmpty(weather.temperatureRange) ? "" : weather.temperatureRange);
    }
  }

  private void initHeaderView() {
    View headView = LayoutInflater.from(context).inflate(R.layout.
        service_listview_head, null);
    pagerContainer = (RelativeLayout) headView.findViewById(R.id.rl_viewpager);

    headerPager = (ViewPager) headView.findViewById(R.id.viewpager);
    // Keeps up to three pages on each side of the current one alive, so grids are not recreated
    // while swiping.
    headerPager.setOffscreenPageLimit(3);

    dotLayout = (LinearLayout) headView.findViewById(R.id.ll_dot);
    pagerAdapter = new ViewPagerAdapter(pageViews);
    headerPager.setAdapter(pagerAdapter);
    bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);//广告

    bannerSlider.setVisibility(View.GONE);
    DisplayMetrics dm = new DisplayMetrics();
    LifeFragment.this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerSlider.getLayoutParams();
    // The banner is sized to a 2:1 box, so a 1080 px wide screen gets a 540 px high slider.
    params.height = dm.widthPixels / 2;
    params.width = dm.widthPixels;
    bannerSlider.setLayoutParams(params);
    final BannerSliderAdapter bannerSliderAdapter = new BannerSliderAdapter(getActivity(), 0);
    bannerSlider.setAdapter(bannerSliderAdapter);
    bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
    bannerSlider.setDuration(6000l);

    tempText = (TextView) headView.findViewById(R.id.tv_currentTempC);
    districtText = (TextView) headView.findViewById(R.id.tv_weacondistr);
    rangeText = (TextView) headView.findViewById(R.id.tv_temperatureRange);
    exchangeText = (MarqueeTextView) headView.findViewById(R.id.ll_exchange);
    weatherLayout = (LinearLayout) headView.findViewById(R.id.ll_weather);
    // Posting defers the weather start to a later main-thread turn, after the header has been
    // built and added.
    weatherLayout.post(new Runnable() {
      @Override
      public void run() {
        weatherFetcher.startWeatherUpdate(getActivity(),LifeFragment.this);
      }
    });
    mPullView.addHeaderView(headView);//添加一个headview

  }

  /**
   * Rebuilds one grid page per columnCount modules. Up to 4 modules use 4 per page and an 83dp
   * pager. 5 or 6 modules use 4 per page and 97dp. 7 or more use 8 per page and 158dp. For an
   * empty list pageCount is reset and the pager adapter notified, and no pages or dots are rebuilt.
   */
  @Override
  public void onTopModulesReceived(List<TopModule> list) {
    topModules.clear();
    pageViews.clear();
    topModules.addAll(list);
    if (topModules.size() == 0) {
      pageCount = 0;
      pagerAdapter.notifyDataSetChanged();
    }else{
      if(topModules.size() <= 4) {
        headerPager.setVisibility(View.VISIBLE);
        columnCount = 4;
        // For example, 3 modules give ceil(3 / 4.0) = 1 page.
        pageCount = (int) Math.ceil(topModules.size() * 1.0 / columnCount);
        pagerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(getActivity(),83f)));
      }else if(topModules.size() > 4 && topModules.size() < 7){
        pageCount ++;
        headerPager.setVisibility(View.VISIBLE);
        columnCount = 4;
        // For example, 6 modules give ceil(6 / 4.0) = 2 pages.
        pageCount = (int) Math.ceil(topModules.size() * 1.0 / columnCount);
        pagerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(getActivity(),97f)));
      }else if(topModules.size() >= 7){
        headerPager.setVisibility(View.VISIBLE);
        columnCount = 8;
        // For example, 13 modules give ceil(13 / 8.0) = 2 pages, the second holding 5.
        pageCount = (int) Math.ceil(topModules.size() * 1.0 / columnCount);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(getActivity(),158f));
        pagerContainer.setLayoutParams(layoutParams);
      }

      for (int i = 0; i < pageCount; i++) {
        // Each page gets its own grid and adapter, which uses the page index and columnCount to
        // pick its slice of topModules.
        GridView gridView = (GridView) inflater.inflate(R.layout.life_service_gridview, headerPager, false);
        gridView.setClickable(true);
        // Children cannot take focus, so taps reach the grid's item handling.
        gridView.setDescendantFocusability(GridView.FOCUS_BLOCK_DESCENDANTS);
        TopModuleAdapter topModuleAdapter = new TopModuleAdapter(context, topModules, i, columnCount);
        topModuleAdapter.notifyDataSetChanged();
        gridView.setAdapter(topModuleAdapter);
        pageViews.add(gridView);
        topModuleAdapter.setListener(new BaseCacheAdapter.ItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {
            // The cell position is offset by the selected page, so with 8 columns, page 1 and cell
            // 2 map to module 10.
            position = position + currentPage * columnCount;
            // moduleType must parse as an integer or this throws; type 3 is routed to the sign-in
            // flow.
            if (Integer.parseInt(topModules.get(position).getModuleType()) != 3) {
              Navigator.handleTopModuleClick(getActivity(), topModules.get(position));
            } else {    //签到
              if (!Navigator.checkLoggedIn(context)) {
                // checkLoggedIn has opened the login screen.
              } else {
                lifePresenter.getSignList();
              }
            }
          }
        });
      }
      // The adapter is notified only after every page has been added to pageViews.
      pagerAdapter.notifyDataSetChanged();
      showPageDots(pageCount);
    }
  }

  /**
   * Rebuilds one dot per page, hides the dot row for a single page, highlights the first dot and
   * jumps to page 0 without animation.
   */
  public void showPageDots(final int length) {
    dotLayout.removeAllViews();
    for (int i = 0; i < length; i++) {
      dotLayout.addView(inflater.inflate(R.layout.viewpager_dot, null));
    }
    if (length <= 1) {
      dotLayout.setVisibility(View.GONE);
    } else {
      dotLayout.setVisibility(View.VISIBLE);
    }
    // Requires length of at least 1, since the first dot is read directly; onTopModulesReceived
    // calls this only with a non-empty list.
    dotLayout.getChildAt(0).findViewById(R.id.v_dot)
        .setBackgroundResource(R.drawable.dot_selected);
    currentPage = 0;
    headerPager.setCurrentItem(0, false);
    // Replaces any listener set by an earlier call, so only one listener tracks the dots.
    headerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Clears the highlight on the previous page's dot before marking the new one, then records
        // the new page for the click mapping.
        dotLayout.getChildAt(currentPage).findViewById(R.id.v_dot).
            setBackgroundResource(R.drawable.dot_normal);
        dotLayout.getChildAt(position).findViewById(R.id.v_dot).
            setBackgroundResource(R.drawable.dot_selected);
        currentPage = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onStringsReceived(List<String> strings) {
    if (exchangeText != null) {
      // Skipped when the header has not been built yet.
      exchangeText.startMarquee(getActivity(), strings);
    }
  }

  protected void showServiceGroups(List<LifeServiceGroup> groups) {
    // serviceGroupAdapter exists only after the base class has called getAdapter.
    serviceGroupAdapter.setList(groups);
  }

  @Override
  protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
    // The adapter starts from the base class's data list, cast to a list of LifeServiceGroup.
    serviceGroupAdapter = new LifeServiceGroupAdapter(context, (List<LifeServiceGroup>) data);
    return serviceGroupAdapter;
  }

  @Override
  protected IxvetorApi getApi() {
    GetLifeTopInfoListApi api = new GetLifeTopInfoListApi(dataCallback, this);
    // Building the request also reloads the top modules and banners, so each refresh updates the
    // header together with the list.
    loadServiceData();
    return api;
  }

  @Override
  protected LoadMode getLoadMode() {
    return LoadMode.REFRESH;
  }

  @Override
  public void onDestroy() {
    // Unregisters this fragment from the default EventBus, then stops location updates before the
    // base teardown.
    EventBus.getDefault().unregister(this);
    if(weatherFetcher != null){
      weatherFetcher.stopLocating();
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The module list is emptied and replaced, and locating is stopped again here because the view
    // can be destroyed without the fragment being destroyed.
    if (topModules != null) {
      topModules.clear();
      topModules = new ArrayList<>();
    }
    if(weatherFetcher != null){
      weatherFetcher.stopLocating();
    }
  }
}
