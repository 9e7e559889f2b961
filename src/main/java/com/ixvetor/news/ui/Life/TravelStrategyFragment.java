/*
 * Lists travel strategies for the user's saved area in a pull-to-refresh list with dividers.
 * onDataLoaded replaces the contents of the list the adapter holds. getApi builds each request
 * with the area id from PublicPrefs and, when loading more, the id of the last strategy loaded, so
 * the next page continues after it.
 */
package com.ixvetor.news.ui.Life;

import android.support.v7.widget.RecyclerView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.TravelStrategy;
import com.ixvetor.news.net.actionapi.GetTravelStrategyListApi;
import com.ixvetor.news.ui.adapters.TravelStrategyAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class TravelStrategyFragment extends BasePullWithRecyclerFragment {
  private TravelStrategyAdapter adapter;
  /**
   * Shared with the adapter from getAdapter, so it is refilled in place.
   */
  private ArrayList<TravelStrategy> strategyList = new ArrayList<>();

  public static TravelStrategyFragment newInstance() {
    return new TravelStrategyFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frg_travel_main;
  }

  protected void replaceStrategyList(List<TravelStrategy> strategyList) {
    // Clearing first means each response replaces the list rather than extending it.
    this.strategyList.clear();
    this.strategyList.addAll(strategyList);
  }

  @Override
  protected void onDataLoaded(Object response) {
    replaceStrategyList((List<TravelStrategy>) response);
  }

  @Override
  protected void initData() {
    setTitleText(getString(R.string.travel_strategy));
    initDivider();
  }

  @Override
  protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
    adapter = new TravelStrategyAdapter(context, strategyList);
    return adapter;
  }

  @Override
  protected IxvetorApi getApi() {
    // Loading more needs a non-empty list to read the last id; a refresh sends "" so paging starts
    // over.
    String lastStrategyId = isLoadingMoreState() ? strategyList.get(strategyList.size() - 1).getStrategyId() : "";
    GetTravelStrategyListApi api = new GetTravelStrategyListApi(dataCallback, this);
    // The area id is read again on every request, so a change to the saved area applies to the
    // next load.
    api.setAreaId(PublicPrefs.getAreaId(context));
    api.setStrategyId(lastStrategyId);
    return api;
  }
}
