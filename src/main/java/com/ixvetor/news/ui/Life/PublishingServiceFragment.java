/*
 * Shows hot-spot entries in a three-column grid, under a title passed in by the caller. initData
 * reads the title and isPublish arguments and sets up the grid with white dividers. It then
 * creates an adapter over the hotSpots list and asks TopListPresenter for entries.
 * onHotSpotsReceived refills that same list in place and notifies the adapter. isPublish is passed
 * unchanged to the adapter, and gridView must already be injected by the ViewBinding when initData
 * runs.
 */
package com.ixvetor.news.ui.Life;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotCallback;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.presenter.TopListPresenter;
import com.ixvetor.news.ui.adapters.HotSpotEntryAdapter;
import com.ixvetor.news.widgets.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class PublishingServiceFragment extends ToolBarFragment implements HotSpotCallback {

    @BindView(R.id.grid_view)
    RecyclerView gridView;
    private List<NewHotSpot> hotSpots = new ArrayList<>();
    private HotSpotEntryAdapter publishAdapter;
    private TopListPresenter servicePresenter;

    /**
     * s becomes the toolbar title, and isPublish is handed on to HotSpotEntryAdapter.
     */
    public static PublishingServiceFragment newInstance(String s, boolean isPublish){
        Bundle args = new Bundle();
        PublishingServiceFragment fragment = new PublishingServiceFragment();
        args.putString("title", s);
        args.putBoolean("isPublish",isPublish);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_publish_service;
    }

    @Override
    protected void initData() {
        setTitleText(getArguments().getString("title"));
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.white)
                .build();
        gridView.setLayoutManager(new GridLayoutManager(context,3));
        gridView.addItemDecoration(divider);
        // The adapter keeps this list reference, which is why onHotSpotsReceived never replaces
        // the list.
        publishAdapter = new HotSpotEntryAdapter(context, hotSpots,getArguments().getBoolean("isPublish"));


        gridView.setAdapter(publishAdapter);
        servicePresenter = new TopListPresenter(this);
        // The answer arrives asynchronously through onHotSpotsReceived.
        servicePresenter.queryTopList();
    }

    @Override
    public void onHotSpotsReceived(List<NewHotSpot> hotSpots) {
        // clear then addAll keeps the list the adapter holds. A null argument would throw at
        // addAll.
        this.hotSpots.clear();
        this.hotSpots.addAll(hotSpots);
        publishAdapter.notifyDataSetChanged();
    }
}
