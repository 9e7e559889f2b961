/*
 * Hosts the member's life-service list under a toolbar whose right-hand text opens a category
 * picker. initData sets up the toolbar, asks TopListPresenter for the categories and places a
 * LifeServiceListFragment2 with style "2" into the R.id.lin container. onHotSpotsReceived fills
 * spots and datas in step, with an "all" entry first, so a label's index in the popup is also the
 * index of its NewHotSpot. Picking an entry renames the right-hand text and swaps the container's
 * content in a fresh child transaction.
 */
package com.ixvetor.news.ui.mine;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.DensityUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotCallback;
import com.ixvetor.news.entities.NewHotSpot;
import com.ixvetor.news.presenter.TopListPresenter;
import com.ixvetor.news.ui.adapters.SingleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

//个人生活服务
public class PersonalLifeFragment extends ToolBarFragment implements HotSpotCallback {
    public static PersonalLifeFragment newInstance() {
        return new PersonalLifeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_personal_life;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.life_serve));
        // popupClickListener is an instance field initialized at construction, so it already
        // exists here though it is declared further down.
        setRightText(context.getString(R.string.allof), popupClickListener);
        presenter = new TopListPresenter(this);
        presenter.queryTopList();
        fm = getChildFragmentManager();
        ft = fm.beginTransaction();
        // Shows the unfiltered list before any category is picked, the same content the "all"
        // entry in the popup brings back.
        ft.replace(R.id.lin, LifeServiceListFragment2.newInstance("2"));
        ft.commit();
    }
    /**
     * Reassigned with a new transaction on every pick, since a committed FragmentTransaction
     * cannot be committed again.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private TopListPresenter presenter;
    /**
     * spots and datas stay parallel: datas.get(i) is the label of spots.get(i).
     */
    private List<NewHotSpot> spots = new ArrayList<>();
    private List<String> datas = new ArrayList<>();

    @Override
    public void onHotSpotsReceived(List<NewHotSpot> newHotSpots) {
        spots.clear();
        datas.clear();
        // Synthetic "all" entry with module id "0"; the picker maps id 0 back to the unfiltered
        // list.
        NewHotSpot hotSpot = new NewHotSpot();
        hotSpot.setModuleId("0");
        hotSpot.setServiceTypeName(context.getString(R.string.allof));
        spots.add(hotSpot);
        datas.add(context.getString(R.string.allof));
        // Example: with two received categories both lists end with three items, index 0 being
        // "all".
        for (int index = 0; index < newHotSpots.size(); index++) {
            datas.add(newHotSpots.get(index).getServiceTypeName());
            spots.add(newHotSpots.get(index));
        }
    }


    /**
     * The popup shows whatever datas holds when it opens, so before categories arrive it has only
     * what was there before.
     */
    public View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 用于PopupWindow的View
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop, null);
            // 创建PopupWindow对象，指定宽度和高度
            PopupWindow window = new PopupWindow(contentView, 550, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // 设置背景
            window.setBackgroundDrawable(new BitmapDrawable());
            // 设置可以触摸弹出框以外的区域
            window.setOutsideTouchable(true);
            // 以下拉方式显示popupwindow
            window.showAsDropDown(getToolbar(), DensityUtils.getScreenWidth((Activity) context), 0);
            // Rows come from datas; the picked position indexes spots, which has the same order.
            RecyclerView rvPop = (RecyclerView) contentView.findViewById(R.id.rv_pop);
            SingleSelectAdapter adapter = new SingleSelectAdapter(context, datas);
            rvPop.setLayoutManager(new LinearLayoutManager(context));
            rvPop.setAdapter(adapter);
            adapter.setListener(new SingleSelectAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    fm = getChildFragmentManager();
                    ft = fm.beginTransaction();
                    NewHotSpot hotSpot = spots.get(position);
                    // moduleId must be a decimal number, or parseInt throws NumberFormatException.
                    // 0 shows the unfiltered list; 1 to 9 open PersonUpdataLifeFragment with that
                    // category's module id, service type id and name; for other values nothing is
                    // replaced, yet the empty transaction is still committed and the popup closes.
                    switch (Integer.parseInt(hotSpot.getModuleId())) {
                        case 0:

                            setRightText(hotSpot.getServiceTypeName(), popupClickListener);
                            ft.replace(R.id.lin, LifeServiceListFragment2.newInstance("2"));
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            setRightText(hotSpot.getServiceTypeName(), popupClickListener);
                            ft.replace(R.id.lin, PersonUpdataLifeFragment.newInstance("2", hotSpot.getModuleId(), hotSpot.getServiceTypeId(), hotSpot.getServiceTypeName()));
                            break;
                    }
                    ft.commit();
                    window.dismiss();
                }
            });
        }
    };
}
