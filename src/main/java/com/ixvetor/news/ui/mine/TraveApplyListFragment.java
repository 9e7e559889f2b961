/*
 * Lists travel applications split by state, with two buttons choosing between state "2" and state
 * "1", and lets a row be deleted. Every state switch reloads the full list through
 * TravelApplyPresenter; onTravelApplysReceived keeps the whole reply in allApplies and copies into
 * displayList, the list the adapter shows, only the entries whose state equals currentState.
 * Deleting remembers the clicked entry, asks the presenter to delete it by id, and
 * onObjectReceived then removes the matching row. initData has to create the presenter before
 * initApplyViews, which starts the first query.
 */
package com.ixvetor.news.ui.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.TravelApplyCallback;
import com.ixvetor.news.entities.TravelApply;
import com.ixvetor.news.presenter.TravelApplyPresenter;
import com.ixvetor.news.ui.adapters.TravelApplyAdapter;

import java.util.ArrayList;
import java.util.List;

public class TraveApplyListFragment extends ToolBarFragment implements TravelApplyCallback, TravelApplyAdapter.OnDeleteClickListener {

    @BindView(R.id.replied)
    Button replied;
    @BindView(R.id.not_return)
    Button notReturn;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private TravelApplyAdapter adapter;

    public static TraveApplyListFragment newInstance() {
        return new TraveApplyListFragment();
    }

    private void initApplyViews() {
        setTitleText(getString(R.string.trave_apply_list));
        adapter = new TravelApplyAdapter(context, displayList);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        adapter.setDeleteListener(this);
        // Opens on state "2": its button is disabled to mark the current choice, and currentState
        // is set before the query so the first reply is filtered by it.
        replied.setEnabled(false);
        notReturn.setEnabled(true);
        currentState = "2";
        presenter.queryTravelApplyList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_traveapplyist;
    }

    private TravelApplyPresenter presenter;

    /**
     * Rows the adapter was built with; onTravelApplysReceived refills it in place.
     */
    protected List<TravelApply> displayList = new ArrayList<>();
    protected List<TravelApply> allApplies = new ArrayList<>();

    /**
     * The clicked entry is remembered so onObjectReceived can remove the row with its id once the
     * delete call reports back, also from a list that was reloaded meanwhile.
     */
    @Override
    public void onDeleteClick(View view, int position) {
        this.position = position;
        this.pendingDelete = displayList.get(position);
        presenter.deleteTravelApply(displayList.get(position).getTravelApplyId());
    }

    private int position;

    /**
     * Entry whose delete is pending; onObjectReceived reads its id, so a delete reply is expected
     * only after onDeleteClick has set it.
     */
    private TravelApply pendingDelete;

    @Override
    public void onObjectReceived(Object paramObject) {
        // Only the first row with the same id is removed, and the loop stops right after that
        // change to the list instead of iterating on.
        for (TravelApply apply : adapter.getList()) {
            if (TextUtils.equals(apply.getTravelApplyId(), pendingDelete.getTravelApplyId())) {
                adapter.getList().remove(apply);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTravelApplysReceived(List<TravelApply> applys) {
        allApplies.clear();
        allApplies.addAll(applys);
        displayList.clear();
        for (TravelApply apply : allApplies) {
            // Example: with currentState "1" and replies in states 1, 2, 1, displayList keeps the
            // first and third.
            if (TextUtils.equals(currentState, apply.getTravelApplyState())) {
                displayList.add(apply);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        presenter = new TravelApplyPresenter(this);
        initApplyViews();
    }

    @OnClick({R.id.replied, R.id.not_return})
    public void onViewClicked(View view) {
        // Stays empty only for an id other than the two bound buttons.
        String state = "";
        switch (view.getId()) {
            case R.id.replied:// 已回复
                state = "2";
                break;
            case R.id.not_return: // 未回复
                state = "1";
                break;
        }
        // The pressed button is disabled and the other enabled, so the disabled one marks the
        // state being shown.
        if (view == replied) {
            replied.setEnabled(false);
        } else {
            replied.setEnabled(true);
        }
        if (view == notReturn) {
            notReturn.setEnabled(false);
        } else {
            notReturn.setEnabled(true);
        }
        currentState = state;
        presenter.queryTravelApplyList();
    }

    /**
     * Filter for displayList: "2" for the replied button, "1" for not replied.
     */
    private String currentState;
}
