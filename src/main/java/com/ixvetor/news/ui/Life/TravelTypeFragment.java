/*
 * Lists travel items of one type in a pull-to-refresh list with dividers, the type id coming from
 * the fragment arguments. onDataLoaded replaces the contents of the list the adapter holds. getApi
 * adds the type id to each request, plus the last item's id when loading more, so pages follow
 * each other within that type.
 */
package com.ixvetor.news.ui.Life;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.net.actionapi.QueryListTravelApi;
import com.ixvetor.news.ui.adapters.TravelGridAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class TravelTypeFragment extends BasePullWithRecyclerFragment {
  private TravelGridAdapter adapter;
  private ArrayList<Travel> travelList = new ArrayList<>();

  /**
   * The type id is stored under "travelTypeId" and read back on every request, so the fragment
   * must be created through this method.
   */
  public static TravelTypeFragment newInstance(String travelTypeId) {
    Bundle args = new Bundle();
    args.putString("travelTypeId", travelTypeId);
    TravelTypeFragment f = new TravelTypeFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frg_travel_main;
  }

  protected void replaceTravelList(List<Travel> travelList) {
    // Clearing first makes each response replace the shown items.
    this.travelList.clear();
    this.travelList.addAll(travelList);
  }

  @Override
  protected void onDataLoaded(Object response) {
    replaceTravelList((List<Travel>) response);
  }

  @Override
  protected void initData() {
    setTitleText(getString(R.string.travel_title));
    initDivider();
  }

  @Override
  protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
    adapter = new TravelGridAdapter(context, travelList);
    return adapter;
  }

  @Override
  protected IxvetorApi getApi() {
    // Null if the fragment was built without the "travelTypeId" argument.
    String travelTypeId = getArguments().getString("travelTypeId");
    // Load-more reads the last loaded item, so the list must not be empty then; a refresh sends
    // "".
    String lastTravelId = isLoadingMoreState() ? travelList.get(travelList.size() - 1).getTravelId() : "";
    QueryListTravelApi api = new QueryListTravelApi(dataCallback, this);
    api.setTravelId(lastTravelId);
    api.setTravelTypeId(travelTypeId);
    return api;
  }

  @Override
  protected int getLayoutType() {
    return 0X1;
  }
}
