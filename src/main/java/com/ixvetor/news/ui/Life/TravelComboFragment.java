/*
 * Lists travel combos in a pull-to-refresh list with dividers. onDataLoaded replaces the contents
 * of the list the adapter was built with. getApi sends the id of the last loaded item when loading
 * more, and an empty id otherwise, to page the query.
 */
package com.ixvetor.news.ui.Life;

import android.support.v7.widget.RecyclerView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.net.actionapi.QueryListTravelApi;
import com.ixvetor.news.ui.adapters.TravelComboAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class TravelComboFragment extends BasePullWithRecyclerFragment {
  private TravelComboAdapter adapter;
  /**
   * The adapter is built on this list object, so it must be refilled in place and not reassigned.
   */
  private ArrayList<Travel> travelList = new ArrayList<>();

  public static TravelComboFragment newInstance() {
    return new TravelComboFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frg_travel_main;
  }

  protected void replaceTravelList(List<Travel> travelList) {
    // Clears before adding, so each response replaces the shown items.
    this.travelList.clear();
    this.travelList.addAll(travelList);
  }

  @Override
  protected void onDataLoaded(Object response) {
    replaceTravelList((List<Travel>) response);
  }

  @Override
  protected void initData() {
    setTitleText(getString(R.string.travel_combo));
    initDivider();
  }

  @Override
  protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
    adapter = new TravelComboAdapter(context, travelList);
    return adapter;
  }

  @Override
  protected IxvetorApi getApi() {
    // In load-more state at least one item must be loaded, or reading the last element throws; on
    // a refresh the id is "".
    String lastId = isLoadingMoreState() ? travelList.get(travelList.size() - 1).getTravelId() : "";
    QueryListTravelApi api = new QueryListTravelApi(dataCallback, this);
    api.setTravelId(lastId);
    return api;
  }
}
