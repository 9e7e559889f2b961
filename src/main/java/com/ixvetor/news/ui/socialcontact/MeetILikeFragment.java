package com.ixvetor.news.ui.socialcontact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CancelCallback;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.events.AlbumEvent;
import com.ixvetor.news.presenter.DeleteLikePresenter;
import com.ixvetor.news.ui.adapters.MeetLikeAdapter;
import com.ixvetor.news.widgets.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeetILikeFragment extends BaseFragment implements CancelCallback {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_message)
    LinearLayout noMessage;

    public static MeetILikeFragment newInstance(List list) {
        Bundle args = new Bundle();
        args.putSerializable("DATA", (Serializable) list);
        MeetILikeFragment fragment = new MeetILikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private List<PersonalInfo> items = new ArrayList<>();

    private MeetLikeAdapter adapter;
    private int selectedPosition;
    private DeleteLikePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_ilike;
    }

    @Override
    protected void onViewCreated(View v) {
        super.onViewCreated(v);
        items = (List) getArguments().getSerializable("DATA");
        if (items.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            noMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration divider = new DividerDecoration.Builder(context)
                .setHeight(R.dimen.default_divider_height)
                .setInsets(R.dimen.default_divider_padding)
                .setColorResource(R.color.gray)
                .build();
        mRecyclerView.addItemDecoration(divider);
        adapter = new MeetLikeAdapter(context, items, longClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new DeleteLikePresenter(this);
    }

    @Override
    public void onValueReturned(Object object) {
        items.remove(selectedPosition);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new AlbumEvent());
        if (items.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            noMessage.setVisibility(View.VISIBLE);
        }
    }

    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            selectedPosition = (Integer) v.getTag(R.id.id);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.cofirm_remove))
                    .setNegativeButton(context.getString(R.string.cancel), null);

            builder.setPositiveButton(context.getString(R.string.certain), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PersonalInfo info = items.get(selectedPosition);
                    presenter.deleteLike(info.getMemberId());
                }
            });
            builder.show();
            return true;
        }
    };
}
