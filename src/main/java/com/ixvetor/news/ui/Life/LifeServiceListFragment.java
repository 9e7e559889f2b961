/*
 * Shows the life-service screen: a pull-to-refresh list of service entries under a header that
 * holds a banner slider and a grid of hot-spot entries. The base fragment builds the list through
 * getAdapter and getApi, and hands results to onDataLoaded, which passes them to
 * updateServiceInfos. getApi also calls refreshData, which asks TopListPresenter for hot spots and
 * GetBannerListPresenter for banners; the answers come back through onHotSpotsReceived and
 * onBannersReceived. initHeadView hangs the header on lifeServiceAdapter, so getAdapter must
 * already have created it. The style argument decides whether the query carries the member id.
 */
package com.ixvetor.news.ui.Life;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotCallback;
import com.ixvetor.news.callback.NewBannerCallback;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.QueryLifeServiceApi;
import com.ixvetor.news.presenter.GetBannerListPresenter;
import com.ixvetor.news.presenter.TopListPresenter;
import com.ixvetor.news.ui.adapters.BannerSliderAdapter;
import com.ixvetor.news.ui.adapters.CustomServiceAdapter;
import com.ixvetor.news.ui.adapters.HotSpotAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.widgets.CustomGridView;
import com.daimajia.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public class LifeServiceListFragment extends BasePullWithRecyclerFragment implements HotSpotCallback, NewBannerCallback {

	private TopListPresenter lifeServicePresenter;
	SliderLayout bannerSlider;
	CustomGridView gridView;
	/**
	 * Backing list of the header grid, shared with hotSpotAdapter. It is refilled in place so the
	 * adapter keeps seeing the same list.
	 */
	private List<NewHotSpot> hotSpots = new ArrayList<>();
	private HotSpotAdapter hotSpotAdapter;
	private GetBannerListPresenter hotSpotQueryPresenter;

	@Override
	protected void onDataLoaded(Object result) {
		// The base class passes an untyped result, which is cast unchecked to a list of
		// NewHotSpotInfo.
		updateServiceInfos((List) result);
	}
	/**
	 * Created in getAdapter over serviceInfos, and given the header view in initHeadView.
	 */
	protected CustomServiceAdapter lifeServiceAdapter;
	protected List<NewHotSpotInfo> serviceInfos = new ArrayList<>();

	/**
	 * Read from the arguments in getAdapter and tested in getApi, where "1" leaves the member id
	 * off the query.
	 */
	private String style;

	/**
	 * Factory that stores style in the arguments bundle, from which getAdapter reads it back.
	 */
	public static LifeServiceListFragment newInstance(String style) {
		Bundle args = new Bundle();
		args.putString("style", style);
		LifeServiceListFragment fragment = new LifeServiceListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public LifeServiceListFragment() {

	}

	@Override
	protected void initData() {
		lifeServicePresenter = new TopListPresenter(this);
		hotSpotQueryPresenter = new GetBannerListPresenter(this);
		setTitleText(getString(R.string.life_serve));
		initHeadView();
	}
	private void initHeadView() {
		View headView = LayoutInflater.from(context).inflate(R.layout.headview_life_service_list, null);

		bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);

		// Stays hidden until onBannersReceived gets at least one banner.
		bannerSlider.setVisibility(View.GONE);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bannerSlider.getLayoutParams();

		// banner spans the screen width at a 2:1 ratio
		int heightPixels = dm.widthPixels/2;
		// For example, a screen 1080 px wide gives a banner 1080 × 540 px.
		linearParams.height = heightPixels;
		linearParams.width = dm.widthPixels;
		bannerSlider.setLayoutParams(linearParams);

		BannerSliderAdapter bannerAdapter = new BannerSliderAdapter(getActivity(), 0);
		bannerSlider.setAdapter(bannerAdapter);
		bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
		// Each slide shows for 6000 ms while auto cycling runs.
		bannerSlider.setDuration(6000);

		gridView = (CustomGridView) headView.findViewById(R.id.grid_view);

		hotSpotAdapter = new HotSpotAdapter(context, hotSpots);
		gridView.setAdapter(hotSpotAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 to 6 always open their own hot spot with no label check.
				if (position < 7){
					Navigator.openHotSpot(hotSpots.get(position));
					return;
				}else {
					// from the eighth entry on, the "more" entry opens the full service list
					if (((TextView)view.findViewById(R.id.entry_name)).getText().equals("更多")){
						Navigator.postPublishingService(context.getString(R.string.life_serve),false);
						return;
					}
					Navigator.openHotSpot(hotSpots.get(position));
				}

			}
		});

		// Throws if getAdapter has not yet created lifeServiceAdapter.
		lifeServiceAdapter.setHeadView(headView);
	}
	@Override
	protected int getLayoutId() {
		return R.layout.frg_life_service_list;
	}

	@Override
	public void onBannersReceived(List<NewBanner> banners) {
		// The data is set first, and only then is visibility chosen. An empty list hides the
		// slider.
		bannerSlider.setData(banners);

		if (banners.size() > 0){
			bannerSlider.setVisibility(View.VISIBLE);
		}else {
			bannerSlider.setVisibility(View.GONE);
		}
		// Auto cycling starts only for two or more banners.
		if (banners.size() > 1) {
			bannerSlider.startAutoCycle();
		}
	}

	@Override
	public void onHotSpotsReceived(List<NewHotSpot> hotSpots) {

		this.hotSpots.clear();
		this.hotSpots.addAll(hotSpots);
		// column count depends on how many entries there are
		if (this.hotSpots.size() >= 4 && this.hotSpots.size() != 6){
			if (this.hotSpots.size() == 5){
				gridView.setNumColumns(5);
			}else {
				gridView.setNumColumns(4);
			}
		}else {
			gridView.setNumColumns(3);
		}
		hotSpotAdapter.notifyDataSetChanged();
	}
	/**
	 * Copies the results into the list the adapter shows before the base class finishes its load
	 * handling.
	 */
	protected void updateServiceInfos(List<NewHotSpotInfo> infos) {
		serviceInfos.clear();
		serviceInfos.addAll(infos);
		super.onDataLoaded(infos);
	}


	@Override
	public void onRefresh() {
		super.onRefresh();
		// Requests banners again with the same arguments refreshData uses.
		hotSpotQueryPresenter.getBannerList("2", null);
	}

	@Override
	protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
		// style is set here, and getApi calls style.equals. So getApi must run after getAdapter,
		// or it meets a null style.
		style = getArguments().getString("style");
		lifeServiceAdapter = new CustomServiceAdapter(context, serviceInfos, getString(R.string.life_serve),style);
		return lifeServiceAdapter;
	}

	@Override
	protected IxvetorApi getApi() {
		QueryLifeServiceApi api = new QueryLifeServiceApi(dataCallback,this);
		if (!style.equals("1")){
			api.setMemberId(UserPrefs.getMemberId(context));
		}
		// Each time the base class asks for the query, hot spots and banners are requested again
		// too.
		refreshData();

		return api;
	}

	private void refreshData() {
		lifeServicePresenter.queryTopList();
		hotSpotQueryPresenter.getBannerList("2", null);
	}

	@Override
	protected LoadMode getLoadMode() {
		return LoadMode.REFRESH;
	}

	/**
	 * Wired by the generated ViewBinding. It opens the publishing-service list in publish mode.
	 */
	@OnClick(R.id.rl_publish)
	public void onClick() {
		Navigator.postPublishingService(context.getString(R.string.publish),true);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the hot-spot list that the grid adapter shares with this fragment.
		if (hotSpots != null) {
			hotSpots.clear();
			hotSpots = null;
		}
	}
}
