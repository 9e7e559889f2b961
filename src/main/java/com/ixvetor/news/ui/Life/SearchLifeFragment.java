/*
 * Searches one module's items by the typed title and lists the matches in a pull-to-refresh list.
 * Nothing loads on open, because isAutoRefresh is false. Pressing the keyboard's search action
 * calls onRefresh, after which the base class asks getApi for a query. An empty search box just
 * ends the loading and yields null. Results come back through onDataLoaded into showFoods, which
 * refills the list shared with FoodAdapter. newInstance's arguments are read in initData
 * (moduleId, serviceTypeId) and in getAdapter (title, style).
 */
package com.ixvetor.news.ui.Life;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Food;
import com.ixvetor.news.net.actionapi.QueryFoodListApi;
import com.ixvetor.news.ui.adapters.FoodAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.news.widgets.AllClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchLifeFragment extends BasePullWithRecyclerFragment {

    private FoodAdapter searchAdapter;

    @BindView(R.id.action_bar_back)
    ImageView actionBarBack;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    @BindView(R.id.et_search)
    AllClearEditText etSearch;
    @BindView(R.id.recyclerview)
    PullView recyclerview;
    /**
     * Shared with FoodAdapter and also used by fillQueryParams as the source of the paging cursor.
     */
    private ArrayList<Food> foods = new ArrayList<>();
    private String moduleId;
    private String title;
    private String style;
    private String serviceTypeId;

    /**
     * moduleId must be a decimal number, since fillQueryParams parses it with Integer.parseInt.
     */
    public static SearchLifeFragment newInstance(String style,String moduleId,String serviceTypeId,String title){
        SearchLifeFragment fragment = new SearchLifeFragment();
        Bundle args = new Bundle();
        args.putString("style", style);
        args.putString("moduleId",moduleId);
        args.putString("serviceTypeId", serviceTypeId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_search_life;
    }

    @Override
    protected void onDataLoaded(Object result) {
        showFoods((List) result);
    }

    protected void showFoods(List<Food> list) {
        // An empty result only shows the no-message view. The earlier items stay in the list, and
        // only a non-empty result replaces them.
        if (list.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
        } else {
            noMessage.setVisibility(View.GONE);
            foods.clear();
            foods.addAll(list);
            searchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        serviceTypeId = getArguments().getString("serviceTypeId");
        moduleId = getArguments().getString("moduleId");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchLifeFragment.this.onRefresh();
                }
                // Returning false lets the editor go on with its default handling of the action.
                return false;
            }
        });
    }
    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        title = getArguments().getString("title");
        style = getArguments().getString("style");
        searchAdapter = new FoodAdapter(context,foods,title,style);
        return searchAdapter;
    }

    @Override
    protected IxvetorApi getApi() {
        // Stays null when the search box is empty; finishLoading has then already ended the
        // refresh.
        QueryFoodListApi api = null;
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            finishLoading();
        } else {
             api = new QueryFoodListApi(dataCallback,this);
            fillQueryParams(api);
            api.setTitle(etSearch.getText().toString());
            api.setAreaId(PublicPrefs.getAreaId(context));
            // style comes from getAdapter, so this needs getAdapter to have run first. Style "1"
            // leaves the member id off.
            if (!style.equals("1")){
                 api.setMemberId(UserPrefs.getMemberId(context));
            }
        }

        return api;
    }
    // when loading more, the id of the last shown item is sent as the paging cursor
    private void fillQueryParams(QueryFoodListApi api) {

        // Module numbers 1 to 9 and 101 to 109 map in pairs to the same id field, so "3" and "103"
        // both set the law id. Other numbers send only the module id. A fresh query sends "" as
        // the id, while load-more reads the last item and so needs foods to hold at least one
        // item.
        api.setModuleId(moduleId);
        switch (Integer.parseInt(moduleId)){
            case 101:
            case 1:
                api.setFoodId(isLoadingMoreState() ? foods.get(foods.size() - 1).getFoodId() : "");
                break;
            case 102:
            case 2:
                api.setEducationId(isLoadingMoreState() ? foods.get(foods.size() - 1).getEducationId() : "");
                break;
            case 103:
            case 3:
                api.setLawId(isLoadingMoreState() ? foods.get(foods.size() - 1).getLawId() : "");
                break;
            case 104:
            case 4:
                api.setRecruitId(isLoadingMoreState()? foods.get(foods.size()-1).getRecruitId():"");
                break;
            case 105:
            case 5:
                api.setJobId(isLoadingMoreState()? foods.get(foods.size()-1).getJobId():"");
                break;
            case 106:
            case 6:
                api.setHousingId(isLoadingMoreState()? foods.get(foods.size()-1).getHousingId():"");
                break;
            case 107:
            case 7:
                api.setMedicalInsuranceId(isLoadingMoreState()? foods.get(foods.size()-1).getMedicalInsuranceId():"");
                break;
            case 108:
            case 8:
                api.setTongcityId(isLoadingMoreState()? foods.get(foods.size()-1).getTongcityId():"");
                break;
            case 109:
            case 9:
                api.setSelfdefiningId(isLoadingMoreState()? foods.get(foods.size()-1).getSelfdefiningId():"");
                // Only modules 9 and 109 also send the service type id.
                api.setServiceTypeId(serviceTypeId);
                break;
        }
    }
    @Override
    public boolean isAutoRefresh() {
        // Keeps the search from running when the screen opens, before anything has been typed.
        return false;
    }

    @OnClick(R.id.tv_search_cancle)
    public void onViewClicked() {
        goBack();
    }
}
