/*
 * Shows a list of PersonalInfo entries, handed in through the fragment arguments, in a
 * RecyclerView with gray dividers, and swaps in an empty-state layout when the list has no
 * entries. newInstance stores the list under the "DATA" key, initView reads it back and builds the
 * adapter with a long-click listener, and MeetLikeMeFragment_ViewBinding fills the two bound
 * views.
 */
package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.ui.adapters.MeetLikeAdapter;
import com.ixvetor.news.widgets.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetLikeMeFragment extends BaseFragment {
    private List<PersonalInfo> personalInfos = new ArrayList<>();
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private MeetLikeAdapter adapter;

    /**
     * The raw List is cast to Serializable, so the caller must pass a list type that implements
     * it, such as ArrayList; otherwise the cast throws ClassCastException.
     */
    public static MeetLikeMeFragment newInstance(List datas) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", (Serializable) datas);
        MeetLikeMeFragment fragment = new MeetLikeMeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_ilike;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Replaces the field's initial empty list with the one stored by newInstance. Exactly one
        // of noMessage and the list is made visible, so an empty list shows only the placeholder.
        personalInfos = (List<PersonalInfo>) getArguments().getSerializable("DATA");
        if (personalInfos.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            noMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration decoration = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.gray)
                .build();
        mRecyclerView.addItemDecoration(decoration);
        adapter = new MeetLikeAdapter(context, personalInfos,longClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returning false leaves the long click unconsumed, so normal click handling on the row still
     * runs.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    };
}
