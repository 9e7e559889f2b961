/*
 * Shows a refreshable list of local service entries, such as food, education, law, recruitment,
 * jobs, housing and medical insurance, for one module, with a row of filter dropdowns above it.
 * The arguments from newInstance pick the module, style, service type and title. lazyLoad asks
 * SelectListPresenter for the filters, and onSelectListReceived turns each filter into a header
 * with a popup of options. Picking an option stores a key=value string for that column in lati and
 * refreshes. getApi then builds a QueryFoodListApi with those filters, the area, a paging id and,
 * for styles other than "1", the member id; results come back through onDataLoaded and replace
 * what FoodAdapter shows.
 */
package com.ixvetor.news.ui.Life;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.SelectListCallback;
import com.ixvetor.news.entities.Food;
import com.ixvetor.news.entities.SelectList;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.QueryFoodListApi;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.presenter.SelectListPresenter;
import com.ixvetor.news.ui.adapters.FoodAdapter;
import com.ixvetor.news.ui.adapters.SingleSelectAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.libs.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 美食/教育/法律/人才/就业/住房/医保
 */
public class FoodListFragment extends BasePullWithRecyclerFragment implements SelectListCallback {

    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    private FoodAdapter adapter;
    /**
     * List handed to FoodAdapter in getAdapter; showFoods replaces its contents, and fillApiParams
     * reads its last item when loading more.
     */
    private ArrayList<Food> Foods = new ArrayList<>();
    private String style;
    private String moduleId;
    private SelectListPresenter presenter;
    private String title;
    /**
     * One map per filter column, index-aligned with the headers. Its serviceDataKey holds "" until
     * an option is picked and then holds "key=value"; the whole list goes to the API with each
     * request.
     */
    private List<HashMap<String, String>> lati = new ArrayList<>();
    private String serviceTypeId;

    /**
     * All four values travel in the arguments Bundle, which the fragment reads back in getAdapter
     * and lazyLoad.
     */
    public static FoodListFragment newInstance(String style, String moduleId, String serviceTypeId, String title) {
        FoodListFragment frg = new FoodListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        bundle.putString("moduleId", moduleId);
        bundle.putString("serviceTypeId", serviceTypeId);
        bundle.putString("title", title);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_custom_service;
    }

    @Override
    public void onSelectListReceived(List<SelectList> data) {
        /**
         * 如果布局复用需要移除,解决布局累加问题
         */
        linear.removeAllViews();
        // lati is rebuilt along with the headers so its indices stay aligned with the new columns.
        lati.clear();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (data.size() > 0) {
            linear.setVisibility(View.VISIBLE);
        }
        final int size = data.size();
        for (int i = 0; i < size; i++) {
            // Each column starts unfiltered.
            HashMap<String, String> hash = new HashMap<>();
            hash.put("serviceDataKey", "");
            lati.add(hash);
            // map and strings run in parallel. Index 0 is a placeholder named after the column,
            // with empty key and value, and the options are appended after it by the loop at the
            // end of this iteration; picking index 0 therefore stores "=" for the column.
            final List<HashMap<String, String>> map = new ArrayList<>();
            HashMap<String, String> maps = new HashMap<>();
            maps.put("serviceDataKey", "");
            maps.put("serviceDataValue", "");
            maps.put("serviceDataName", data.get(i).getDataName());
            map.add(maps);
            final List<String> strings = new ArrayList<>();
            strings.add(data.get(i).getDataName());
            // Columns share the screen width equally and are 35dp high; for example, 1080 px
            // across 3 columns gives 360 px each. An empty list never enters this loop, so size is
            // never zero here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / size, DensityUtils.dp2px(context, 35.0F));
            final View item = LayoutInflater.from(context).inflate(R.layout.item_custom_select_list, null);
            // The last column gets no divider.
            if (i == size - 1)
                item.findViewById(R.id.img_divider).setVisibility(View.GONE);
            // The tag stores the column index, which the option listener uses to find this
            // column's entry in lati.
            item.setTag(i);
            item.setLayoutParams(layoutParams);
            final RelativeLayout releat = (RelativeLayout) item.findViewById(R.id.releat);
            final TextView text = (TextView) item.findViewById(R.id.text);
            final ImageView triangle = (ImageView) item.findViewById(R.id.img_triangle);
            text.setText(data.get(i).getDataName());
            // Highlights the header and opens a popup of its options; the option lists are
            // complete by then, because the loop filling them runs right after this listener is
            // set.
            releat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releat.setBackgroundColor(Color.parseColor("#18c6cc"));
                    text.setTextColor(Color.parseColor("#ffffff"));
                    triangle.setBackgroundResource(R.drawable.food_triangle_white);
                    View pop = getActivity().getLayoutInflater().inflate(R.layout.pop, null);
                    // The popup spans the full width with a fixed height of 310dp.
                    final PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 310.0F));
                    // With a background set and the popup focusable and outside-touchable, a tap
                    // outside or Back closes it and fires the dismiss listener.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Dismissing, whether by picking an option or by tapping outside,
                            // restores the unselected colours and triangle.
                            item.setBackgroundColor(Color.parseColor("#ffffff"));
                            text.setTextColor(Color.parseColor("#666666"));
                            triangle.setBackgroundResource(R.drawable.food_triangle);
                        }
                    });
                    popupWindow.showAsDropDown(releat);
                    RecyclerView pop_recycleview = (RecyclerView) pop.findViewById(R.id.rv_pop);
                    SingleSelectAdapter select = new SingleSelectAdapter(context, strings);
                    // The option matching the header's current text is marked, so the last pick,
                    // or the column name, shows as selected.
                    select.setSelected(((TextView) item.findViewById(R.id.text)).getText().toString());
                    pop_recycleview.setLayoutManager(new LinearLayoutManager(context));
                    pop_recycleview.setAdapter(select);
                    select.setListener(new SingleSelectAdapter.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int pos) {
                            // pos indexes map and strings alike; for example, pos 2 stores the
                            // second real option's "key=value" for this column.
                            if (item.getTag() instanceof Integer) {
                                Integer tag = (Integer) item.getTag();
                                lati.get(tag).put("serviceDataKey", map.get(pos).get("serviceDataKey") + "=" + map.get(pos).get("serviceDataValue"));
                            }
                            text.setText(strings.get(pos));
                            popupWindow.dismiss();
                            // The list reloads 150 ms later through onRefresh.
                            mPullView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onRefresh();
                                }
                            }, 150L);
                        }
                    });
                }
            });
            linear.addView(item);
            // Options are appended after the placeholder in the order received, which keeps map
            // and strings index-aligned.
            for (int m = 0; m < data.get(i).getSelect().size(); m++) {
                HashMap<String, String> my = new HashMap<>();
                my.put("serviceDataKey", data.get(i).getSelect().get(m).serviceDataKey);
                my.put("serviceDataValue", data.get(i).getSelect().get(m).serviceDataValue);
                my.put("serviceDataName", data.get(i).getSelect().get(m).serviceDataName);
                map.add(my);
                strings.add(data.get(i).getSelect().get(m).serviceDataName);
            }
        }
    }

    @Override
    protected void onDataLoaded(Object data) {
        // The payload is expected to be a List<Food>.
        showFoods((List<Food>) data);
    }

    @Override
    protected void lazyLoad() {
        // title and style are assigned only in getAdapter, so this relies on getAdapter having run
        // first.
        serviceTypeId = getArguments().getString("serviceTypeId");
        moduleId = getArguments().getString("moduleId");
        setTitleText(title);
        initDivider();
        presenter = new SelectListPresenter(this);
        presenter.loadSelectList(serviceTypeId, moduleId, style);//筛选
        // The search menu opens the search screen with the same style, module, service type and
        // title; returning false leaves the click unconsumed.
        setMenu(R.menu.menu_search, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Navigator.postSearchLife(style, moduleId, serviceTypeId, title);
                return false;
            }
        });
    }

    protected void showFoods(List<Food> data) {
        // An empty result shows the noMessage layout, and any other result hides it.
        if (data.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
        } else {
            noMessage.setVisibility(View.GONE);
        }
        // Contents are replaced, not appended, and then the adapter is told to redraw.
        Foods.clear();
        Foods.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // The adapter is built with title and style from the arguments, and these fields are then
        // used by lazyLoad, getApi and the search menu.
        title = getArguments().getString("title");
        style = getArguments().getString("style");
        adapter = new FoodAdapter(context, Foods, title, style);
        return adapter;
    }

    @Override
    protected IxvetorApi getApi() {

        QueryFoodListApi api = new QueryFoodListApi(dataCallback, this);
        // Every column's filter string in lati goes out with each request, including the empty
        // ones.
        api.setSpinnerinfo(lati);
        fillApiParams(api);
        api.setAreaId(PublicPrefs.getAreaId(context));
        // Member id is sent for every style other than "1"; style must be non-null here.
        if (!style.equals("1")) {
            api.setMemberId(UserPrefs.getMemberId(context));
        }
        return api;
    }

    private void fillApiParams(QueryFoodListApi api) {
        api.setModuleId(moduleId);
        // moduleId must be a numeric string, or parseInt throws NumberFormatException. Each module
        // has two ids, n and 100 + n, handled alike.
        int module = Integer.parseInt(moduleId);
        // 加载更多时取当前列表最后一项的id，否则为空
        switch (module) {
            case 101:
            case 1:
                // Only the food modules also send the saved longitude and latitude. Loading more
                // needs a non-empty Foods because it reads the last item.
                String foodId = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getFoodId() : "";
                api.setLongitude(SearchPrefs.getLongitude());
                api.setLatitude(SearchPrefs.getLatitude());
                api.setFoodId(foodId);
                break;
            case 102:
            case 2:
                // For example, moduleId "102" sends the last item's educationId while loading more
                // and "" on a refresh.
                String Id2 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getEducationId() : "";
                api.setEducationId(Id2);
                break;
            case 103:
            case 3:
                String Id3 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getLawId() : "";
                api.setLawId(Id3);
                break;
            case 104:
            case 4:
                String Id4 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getRecruitId() : "";
                api.setRecruitId(Id4);
                break;
            case 105:
            case 5:
                String Id5 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getJobId() : "";
                api.setJobId(Id5);
                break;
            case 106:
            case 6:
                String Id6 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getHousingId() : "";
                api.setHousingId(Id6);
                break;
            case 107:
            case 7:
                String Id7 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getMedicalInsuranceId() : "";
                api.setMedicalInsuranceId(Id7);
                break;
            case 9:
            case 109:
                String Id9 = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getSelfdefiningId() : "";
                api.setSelfdefiningId(Id9);
                // Modules 9 and 109 also send the service type id.
                api.setServiceTypeId(serviceTypeId);
                break;
            case 8:
            case 108:
                String Id = isLoadingMoreState() ? Foods.get(Foods.size() - 1).getTongcityId() : "";
                api.setTongcityId(Id);
                break;
        }
    }

    @OnClick(R.id.img_publish)
    public void onClick() {
        // Bound to img_publish by the generated view binding, which debounces taps.
        Navigator.openAddPublishingWeb(context, moduleId, serviceTypeId, title, false);
    }
}
