/*
 * Lets the user tick interests and sends the chosen names back to EditInfoFragment. The caller's
 * current list comes in through the arguments and becomes selectedInterests, which the adapter and
 * the checkbox handler share. The interest catalogue comes from GetInterestPresenter through
 * onHobbiesReceived. The finish menu item sends the list to the target fragment's onActivityResult
 * with result code 1 and pops back.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HobbyCallback;
import com.ixvetor.news.entities.Hobby;
import com.ixvetor.news.presenter.GetInterestPresenter;
import com.ixvetor.news.ui.adapters.HobbyAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑兴趣页面
 */
public class EditHobbyFragment extends ToolBarFragment implements View.OnClickListener, HobbyCallback {
    @BindView(R.id.rv_hobby)
    RecyclerView rvHobby;
    private List<Hobby> hobbies = new ArrayList<>();
    private ArrayList<String> selectedInterests = new ArrayList<>();
    private HobbyAdapter adapter;
    private GetInterestPresenter presenter;

    public static EditHobbyFragment newInstance(EditInfoFragment targetFragment, List interests, int requestCode) {
        Bundle args = new Bundle();
        args.putSerializable("hobbyList", (Serializable) interests);
        EditHobbyFragment fragment = new EditHobbyFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    private void initAdapter() {
        adapter = new HobbyAdapter(context, this, hobbies, selectedInterests);
        rvHobby.setLayoutManager(new LinearLayoutManager(context));
        rvHobby.setAdapter(adapter);
        rvHobby.setHasFixedSize(true);
    }

    private void initHobbyView() {
        // Replaces the empty initial list with the argument list. initAdapter runs after this in
        // onInit, so the adapter holds the same list that onClick changes.
        selectedInterests = (ArrayList) getArguments().getSerializable("hobbyList");
        setMenu(R.menu.menu_finish, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                returnResult();
                return true;
            }
        });
        setTitleText(getString(R.string.edit_hobby));
        presenter = new GetInterestPresenter(this);
        presenter.getInterest();
    }

    /**
     * Without a target fragment it returns before popBack, so the screen stays open.
     */
    private void returnResult() {
        if (getTargetFragment() == null) return;
        Intent intent = new Intent();
        intent.putExtra("strResult", selectedInterests);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 1, intent);
        popBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_hobby;
    }

    @Override
    public void onHobbiesReceived(List<Hobby> hobbies) {
        // Appends to the list the adapter already holds, then refreshes the adapter.
        this.hobbies.addAll(hobbies);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onInit() {
        initHobbyView();
        initAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_lable:
                Hobby.Interest interest = (Hobby.Interest) v.getTag(R.id.transmit_model);
                CheckBox cb = (CheckBox) v.getTag(R.id.check_box);
                // The contains checks keep each name at most once: a checked box adds a missing
                // name, an unchecked one removes a present name, and anything else is left alone.
                if (cb.isChecked() && !selectedInterests.contains(interest.interestName)) {
                    selectedInterests.add(interest.interestName);
                } else if (!cb.isChecked() && selectedInterests.contains(interest.interestName)) {
                    selectedInterests.remove(interest.interestName);
                }
                break;
        }
    }
}
