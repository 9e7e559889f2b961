/*
 * Lists the member's messages with pull-to-refresh and paging, and opens a message's detail on
 * tap. getApi builds the request, using the last shown message's id as the paging cursor when
 * loading more. The base class hands the result to onDataLoaded, and showMessages replaces the
 * contents of the messages list that the adapter was built over. The list is fetched again each
 * time the fragment is shown after being hidden. A FragmentHideEvent delivered on the main thread
 * starts the fragment it carries.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.adapter.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.MineInfo;
import com.ixvetor.news.events.FragmentHideEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.GetMyMessageListApi;
import com.ixvetor.news.ui.adapters.MyMessageAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.widgets.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMessageFragment extends BasePullWithRecyclerFragment {

    /**
     * Given to MyMessageAdapter in getAdapter, then only cleared and refilled in place.
     */
    private List<MineInfo> messages = new ArrayList<>();
    private MyMessageAdapter adapter;

    @BindView(R.id.no_message)
    LinearLayout noMessage;

    public static MyMessageFragment newInstance() {
        return new MyMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_my_message;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        DividerDecoration decoration = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.line_color)
                .build();
        mPullView.addItemDecoration(decoration);
    }

    protected void showMessages(List<MineInfo> cmList) {
        // Null and empty both show the no_message view. For null, messages is also left empty
        // after the clear.
        if (cmList==null||cmList.size()==0) noMessage.setVisibility(View.VISIBLE);
        else noMessage.setVisibility(View.GONE);
        messages.clear();
        if (cmList != null) messages.addAll(cmList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDataLoaded(Object object) {
        showMessages((List<MineInfo>)object);
    }

    @Override
    protected void initData() {
        setTitleText(context.getString(R.string.my_message));
        adapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the detail for the tapped message by its mmId.
                Navigator.postMessageDetail(messages.get(position).getMmId());
            }
        });
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        adapter = new MyMessageAdapter(context,messages);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {
        // Paging cursor. When loading more it is the mmId of the last message shown, and otherwise
        // an empty string; with messages m1, m2, m3, a load-more sends m3's id. Loading more
        // expects at least one message, since get(size - 1) on an empty list throws
        // IndexOutOfBoundsException.
        String lastId = isLoadingMoreState() ? messages.get(messages.size() - 1).getMmId() : "";
        GetMyMessageListApi api = new GetMyMessageListApi(dataCallback, this);
        api.setMemberId(UserPrefs.getMemberId(context));
        api.setMmId(lastId);
        return api;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown change calls onRefresh, so the list is requested again whenever
        // the fragment becomes visible.
        if (!hidden){
            onRefresh();
        }
    }

    /**
     * Delivered on the main thread, so startFragment runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentHideEvent event) {
        startFragment(event.fragment);
    }
}
