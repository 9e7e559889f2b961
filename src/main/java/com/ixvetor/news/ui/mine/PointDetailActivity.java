/*
 * Shows a paged pull-to-refresh list of point-detail entries. createApi builds a PointDetailApi
 * tied to the base class's callback and current pageKey. Each batch that arrives is passed by
 * onData to the adapter. getAdapter creates that adapter over an empty list and stores it in
 * adapter, so onData expects getAdapter to have run first.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.RecyclerView;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.MinePointDetail;
import com.ixvetor.news.net.actionapi.PointDetailApi;
import com.ixvetor.news.ui.adapters.MinePointAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;

import java.util.ArrayList;
import java.util.List;

public class PointDetailActivity extends BasePullWithRecyclerActivity<List<MinePointDetail>> {

    private MinePointAdapter adapter;
    private List<MinePointDetail> pointDetails = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.aty_point_detail;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.point_detail));
    }


    @Override
    protected IxvetorApi createApi() {
        PointDetailApi api = new PointDetailApi(callback, this);
        // pageKey is read each time a request is built, so the page requested follows whatever
        // value the base class holds at that moment.
        api.setIntegertionId(pageKey);
        return api;
    }

    @Override
    protected void onData(List<MinePointDetail> data) {
        // Data goes straight to the adapter's setData; the page list is not kept in this activity.
        adapter.setData(data);
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        adapter = new MinePointAdapter(context, new ArrayList<MinePointDetail>());
        return adapter;
    }
}
