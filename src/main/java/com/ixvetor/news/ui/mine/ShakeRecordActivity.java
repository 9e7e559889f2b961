/*
 * Shows past shake records in the RecyclerView supplied by BasePullWithRecyclerActivity and pages
 * by record id. The last id in each loaded page becomes pageKey, which createApi puts into the
 * next ShakeRecordApi request.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.ShakeRecord;
import com.ixvetor.news.net.actionapi.ShakeRecordApi;
import com.ixvetor.news.ui.adapters.ShakePointAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇记录
 */
public class ShakeRecordActivity extends BasePullWithRecyclerActivity<List<ShakeRecord>> {

    private ArrayList<ShakeRecord> records = new ArrayList<>();
    private ShakePointAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shakerecord;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.shake_it_off));
    }

    @Override
    protected void onData(@NonNull List<ShakeRecord> list) {
        if (list.size() > 0) {
            // An empty page leaves pageKey and the list unchanged. The null check skips the update
            // if getAdapter has not created the adapter yet.
            pageKey = list.get(list.size() - 1).getShakerecordId();
            if (null != adapter) {
                adapter.replaceData(list);
            }
        }
    }

    @Override
    protected IxvetorApi createApi() {
        ShakeRecordApi api = new ShakeRecordApi(callback, context);
        api.setShakerecordId(pageKey);
        return api;
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // The adapter is built on the records field, which this class never fills itself; data
        // arrives through replaceData.
        adapter = new ShakePointAdapter(this.context, records);
        return adapter;
    }
}
