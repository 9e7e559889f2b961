/*
 * Shows a refreshable list of life-service entries and lets the user put an entry up, take it
 * down, delete it after confirmation, or open it for editing. The "style" argument from
 * newInstance is read in getAdapter, passed to the adapter, and used in getApi to decide whether
 * the query is limited to the signed-in member. Loaded data goes from onDataLoaded through
 * showList into dataList, the list the adapter was built with. Row actions go from onAction to
 * operate, whose per-request callback finds the row by type and id, sets position and operateType,
 * and then calls onValueReceived to change the row and notify the adapter. The list reloads on
 * every onResume.
 */
package com.ixvetor.news.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ResultCallback;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.QueryLifeServiceApi;
import com.ixvetor.news.presenter.DeleteLifeServicePresenter;
import com.ixvetor.news.ui.adapters.CustomServiceAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

public class LifeServiceListFragment2 extends BasePullWithRecyclerFragment implements ResultCallback, CustomServiceAdapter.ItemActionListener {

    /**
     * Stores style under "style", and getAdapter reads it back from getArguments(), so the
     * fragment needs to be created here for that lookup to find a bundle.
     */
    public static LifeServiceListFragment2 newInstance(String style) {
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        LifeServiceListFragment2 fragment = new LifeServiceListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built in getAdapter over dataList; operate's callback and onValueReceived read and change
     * rows through its getList().
     */
    private CustomServiceAdapter adapter;
    private DeleteLifeServicePresenter presenter;
    /**
     * Operation code of the last answered request: "1" delete, "2" put up, "3" take down;
     * onValueReceived branches on it.
     */
    private String operateType;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_person_update_life;
    }

    //操作项
    @Override
    public void onAction(View view, int position) {
        // Each request carries its own row and type; position and operateType are set from them
        // when that request's reply arrives, then read in onValueReceived.
        this.position = position;
        // info is captured here so the dialog and the request below act on this entry object even
        // if the list changes before the user confirms.
        final NewHotSpotInfo info = dataList.get(position);
        // Each button maps to an operation code sent to the server: up_frame "2", down_frame "3",
        // delete "1" after confirmation; edit sends nothing and opens the publishing page with the
        // entry's type, id and title.
        switch (view.getId()) {
            case R.id.up_frame: //上架
                operate(info, "2");
                break;
            case R.id.down_frame: // 下架
                operate(info, "3");
                break;
            case R.id.delete:// 删除
                // Delete asks for confirmation first. The request is sent only when the user
                // confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.if_del)).setTitle(context.getString(R.string.tips))
                        .setPositiveButton(context.getString(R.string.sure),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        operate(info, "1");
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.edit:
                Navigator.openAddPublishingWeb(context, info.getType(), info.getId(), info.getTitle(), true);
                break;

        }
    }

    /**
     * Row index that onValueReceived changes; the callback in operate overwrites it with the row's
     * current index just before calling that method.
     */
    private int position;

    /**
     * Each call builds its own presenter and callback, so several requests can be in flight, each
     * keeping its own info and type; deleteLifeService receives the entry's type, its id and the
     * operation code.
     */
    private void operate(final NewHotSpotInfo info, final String type) {
        new DeleteLifeServicePresenter(new ResultCallback() {
            @Override
            public void onValueReceived(Object paramObject) {
                // The row is found by its type and id, so a list reloaded meanwhile still has it.
                List<NewHotSpotInfo> list = adapter.getList();
                // If no row with the same type and id is found, for example because a reload
                // dropped the entry, the reply is ignored: no toast and no list change. Example:
                // the entry was at index 3 when tapped and a reload moved it to 1, so position
                // becomes 1.
                for (int index = 0; index < list.size(); index++) {
                    if (TextUtils.equals(list.get(index).getType(), info.getType())
                            && TextUtils.equals(list.get(index).getId(), info.getId())) {
                        position = index;
                        operateType = type;
                        // Calls the outer onValueReceived by qualified name; the plain name would
                        // resolve to this anonymous callback's own method.
                        LifeServiceListFragment2.this.onValueReceived(paramObject);
                        return;
                    }
                }
            }
        }).deleteLifeService(info.getType(), info.getId(), type);
    }

    @Override
    public void onValueReceived(Object paramObject) {
        // Delete removes the row; put up and take down only set isPut to "1" or "0", so the row
        // stays. Any other code leaves the list and shows no toast.
        if (operateType.equals("1")) {
            adapter.getList().remove(position);
            ToastUtils.show(context, context.getString(R.string.del_success));
            adapter.notifyDataSetChanged();
        } else if (operateType.equals("2")) {
            adapter.getList().get(position).setIsPut("1");
            ToastUtils.show(context, context.getString(R.string.shelve_success));
            adapter.notifyDataSetChanged();
        } else if (operateType.equals("3")) {
            adapter.getList().get(position).setIsPut("0");
            ToastUtils.show(context, context.getString(R.string.withdraw_success));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * showList replaces its contents in place rather than assigning a new list, so the reference
     * handed to the adapter in getAdapter stays the same.
     */
    protected List<NewHotSpotInfo> dataList = new ArrayList<>();

    /**
     * The parameter shadows the field: the field is cleared and refilled from it, and then the
     * same incoming list goes to the base class.
     */
    protected void showList(List<NewHotSpotInfo> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
        super.onDataLoaded(dataList);
    }

    @Override
    protected void onDataLoaded(Object paramValue) {
        // The reply is assumed to be a List of NewHotSpotInfo; a value that is not a List fails at
        // this cast.
        showList((List<NewHotSpotInfo>) paramValue);
    }

    @Override
    protected void initData() {
        adapter.setListener(this);
        presenter = new DeleteLifeServicePresenter(this);
    }

    private String style;

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        Bundle bundle = getArguments();
        // style is assigned only here, so getApi, which calls style.equals, depends on getAdapter
        // having run first.
        style = bundle.getString("style");
        // style = 1表示公共数据
        adapter = new CustomServiceAdapter(context, dataList, getString(R.string.life_serve), style);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {
        QueryLifeServiceApi api = new QueryLifeServiceApi(dataCallback, this);
        // style = 1表示公共数据
        if (style.equals("1")) {
        } else {
            // For any style other than "1" the query is narrowed to the stored member id.
            api.setMemberId(UserPrefs.getMemberId(context));
        }
        return api;
    }

    @Override
    protected LoadMode getLoadMode() {
        return LoadMode.REFRESH;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the page opened by the edit action show up
        // on return.
        onRefresh();
    }
}
