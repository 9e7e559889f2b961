package com.ixvetor.news.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.InfoMenuPairCallback;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.events.InfoMenuListEvent;
import com.ixvetor.news.presenter.SubscriptionPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the channel subscriptions of the home tab: the member's channels (the fixed ones, unEdit
 * "1", stay) and the area's other channels. A tap moves a channel from one list to the other.
 * "Finish" hands the chosen channels, in order, to the home tab (InfoMenuListEvent), which saves
 * them and shows the page that was showing when this screen opened.
 */
public class HomeChannelFragment extends ToolBarFragment implements InfoMenuPairCallback {

    private RecyclerView mMyChannels;
    private RecyclerView mMoreChannels;
    private final List<InfoMenu> myMenus = new ArrayList<>();
    private final List<InfoMenu> moreMenus = new ArrayList<>();
    private ChannelAdapter myAdapter;
    private ChannelAdapter moreAdapter;
    private SubscriptionPresenter presenter;

    public static HomeChannelFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        HomeChannelFragment fragment = new HomeChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_home_channel;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.channel_edit_title));
        setMenu(R.menu.menu_finish, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                EventBus.getDefault().post(new InfoMenuListEvent(getArguments().getInt("position"), myMenus));
                closePage();
                return true;
            }
        });
        mMyChannels = (RecyclerView) getView().findViewById(R.id.rv_my_channels);
        mMoreChannels = (RecyclerView) getView().findViewById(R.id.rv_more_channels);
        myAdapter = new ChannelAdapter(myMenus, true);
        moreAdapter = new ChannelAdapter(moreMenus, false);
        mMyChannels.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mMyChannels.setAdapter(myAdapter);
        mMoreChannels.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mMoreChannels.setAdapter(moreAdapter);
        presenter = new SubscriptionPresenter(this);
        presenter.loadSubscriptionTypes();
    }

    /**
     * menu: the area's channels not subscribed; region: the member's channels.
     */
    @Override
    public void onInfoMenuPairReceived(List<InfoMenu> menu, List<InfoMenu> region, int opt) {
        myMenus.clear();
        myMenus.addAll(region);
        moreMenus.clear();
        moreMenus.addAll(menu);
        myAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    private void move(int position, boolean fromMine) {
        List<InfoMenu> from = fromMine ? myMenus : moreMenus;
        List<InfoMenu> to = fromMine ? moreMenus : myMenus;
        InfoMenu menu = from.get(position);
        if (fromMine && "1".equals(menu.getUnEdit())) {
            return;
        }
        from.remove(position);
        to.add(menu);
        myAdapter.notifyDataSetChanged();
        moreAdapter.notifyDataSetChanged();
    }

    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<InfoMenu> menus;
        private final boolean mine;

        ChannelAdapter(List<InfoMenu> menus, boolean mine) {
            this.menus = menus;
            this.mine = mine;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            InfoMenu menu = menus.get(position);
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_item);
            name.setText(menu.getInfoTypeName());
            name.setEnabled(!mine || !"1".equals(menu.getUnEdit()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    move(adapterPosition, mine);
                }
            });
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }
    }
}
