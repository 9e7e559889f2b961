/*
 * Lets the user move tags between a drag list, seeded from the caller's tags, and a second list
 * filled from the server's choosable tags, and type in new tags. setupViews, run from initData,
 * reads the passed list, starts the fetch and builds the drag list; onLableReceived then fills the
 * other list with choosable tags not already dragged. Each list's item-change listener copies a
 * changed item into the other list if absent. The finish item sends a save request and hands the
 * drag list to the target fragment; the screen closes only when onDataReceived fires.
 */
package com.ixvetor.news.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.DataCallback;
import com.ixvetor.news.callback.LableCallback;
import com.ixvetor.news.presenter.GetMemberChooseTagPresenter;
import com.ixvetor.news.presenter.SetMemberChooseTagPresenter;
import com.ixvetor.news.entities.Lable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import z.sye.space.library.DragRecyclerView;
import z.sye.space.library.UnsignedRecyclerView;
import z.sye.space.library.touch.ItemChangeListener;
import z.sye.space.library.touch.RefreshListener;

/**
 * 标签编辑页
 */
public class EditLableFragment extends ToolBarFragment implements View.OnClickListener,LableCallback,DataCallback{
    /**
     * Replaced in setupViews by the list passed to newInstance, so this initial empty list is
     * never what dragView shows.
     */
    private ArrayList<String> dragLables=new ArrayList<>();
    /**
     * Each onLableReceived call appends to this same list before filtering.
     */
    private ArrayList<String> unsignedLables=new ArrayList<>();
    private GetMemberChooseTagPresenter lablePresenter;
    @BindView(R.id.dragView)
    DragRecyclerView dragView;
    @BindView(R.id.unsignedView)
    UnsignedRecyclerView unsignedView;
    private SetMemberChooseTagPresenter savePresenter;

    /**
     * The list is stored as a Serializable and setupViews casts it back to ArrayList<String>, so
     * callers should pass an ArrayList of strings; the target and request code are what
     * saveAndReturn returns the result through.
     */
    public static EditLableFragment newInstance(EditInfoFragment targetFragment, List lableList, int requestCode) {

        Bundle args = new Bundle();
        args.putSerializable("lableList", (Serializable) lableList);
        EditLableFragment fragment = new EditLableFragment();
        fragment.setTargetFragment(targetFragment, requestCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frg_lable;
    }

    @Override
    protected void initData() {
        setupViews();
    }

    private void setupViews() {
        setTitleText(getString(R.string.edit_lable));
        setMenu(R.menu.menu_finish, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                saveAndReturn();
                return true;
            }
        });
        // Assumes creation via newInstance; otherwise getArguments() is null and this throws.
        dragLables= (ArrayList<String>) getArguments().getSerializable("lableList");
        lablePresenter=new GetMemberChooseTagPresenter(this);
        savePresenter=new SetMemberChooseTagPresenter(this);
        lablePresenter.getMemberChooseTag();
        dragView.setDatas(dragLables).setRefreshListener(new RefreshListener() {
            @Override public void onRefresh() { }

        }).setItemChangeListener(new ItemChangeListener<String>() {
            // When dragView reports item s as changed, s is added to unsignedView only if absent,
            // so repeated reports never duplicate it.
            @Override public void onItemChanged(int i,String s) {
                synchronized (this) {
                    if(!unsignedView.getDatas().contains(s))
                    unsignedView.addData(s);
                }
            }
        }).setKeepItemCount(0).build();
    }

    @Override
    @OnClick({R.id.tv_lable_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_lable_add:
                View liftBlueBar = getActivity().getLayoutInflater().inflate(R.layout.item_input_edit, null);
                final EditText input= (EditText) liftBlueBar.findViewById(R.id.et_add_lable);
                AlertDialog.Builder bindPhoneDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                bindPhoneDialog.setTitle(getString(R.string.add_lable)).setView(liftBlueBar)
                        .setNegativeButton(getString(R.string.cancel), null);
                bindPhoneDialog.setPositiveButton(getString(R.string.certain), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed before both checks, so "  news " is stored as "news";
                        // blank text or a tag already in unsignedView is ignored, and a new tag
                        // goes to index 0.
                        if(!TextUtils.isEmpty(input.getText().toString().trim())&&!unsignedView.getDatas().contains(input.getText().toString().trim()))
                        unsignedView.addData(0,input.getText().toString().trim());
                    }
                });
                bindPhoneDialog.show();
                break;
        }
    }

    @Override
    public void onLableReceived(Lable object) {
        unsignedLables.addAll(object.memberChoosableTagList);
        // Drops tags the user already has: server list [a, b, c] with dragLables [b] leaves [a,
        // c].
        for (int i = 0; i < object.memberChoosableTagList.size(); i++) {
            if(dragLables.contains(object.memberChoosableTagList.get(i))){
                unsignedLables.remove(object.memberChoosableTagList.get(i));
            }

        }
        unsignedView.setDatas(unsignedLables).setItemChangeListener(new ItemChangeListener<String>() {
            @Override public void onItemChanged(int i,String s) {
                synchronized (this) {
                    if(!dragView.getDatas().contains(s))
                    dragView.addData(s);
                }
            }
        }).build();
    }
    /**
     * Sends unsignedView's items to the save presenter, then passes dragView's items to the
     * target's onActivityResult under "strResult" with result code 1; without a target the save
     * still runs.
     */
    private void saveAndReturn(){
        List<String> lables=unsignedView.getDatas();
        savePresenter.setMemberChooseTag2(lables);
        Intent intent = new Intent();
        if (getTargetFragment() != null) {
            intent.putExtra("strResult", (Serializable) dragView.getDatas());
            //处理完成，将相应信息返回给前一个页面
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(), 1,
                    intent);
        }
    }

    @Override
    public void onDataReceived(Object object) {
        finishFragment();
    }
}
