/*
 * Shows a pull-to-refresh list of Food items filtered by a row of drop-down tabs. newInstance
 * packs style, moduleId, serviceTypeId and title into the arguments. getAdapter reads title and
 * style, and initViews reads the rest; when style is "2", initViews asks a SelectListPresenter for
 * the filter definitions. onSelectListReceived builds one tab per filter, and picking an entry
 * writes "key=value" into spinnerList and triggers a refresh. getApi sends spinnerList, the area,
 * the member and a paging id derived from the last loaded item; results return through
 * onDataLoaded into foodList.
 */
package com.ixvetor.news.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.SelectListCallback;
import com.ixvetor.news.entities.EducationList;
import com.ixvetor.news.entities.Food;
import com.ixvetor.news.entities.SelectList;
import com.ixvetor.news.net.actionapi.QueryFoodListApi;
import com.ixvetor.news.presenter.SelectListPresenter;
import com.ixvetor.news.ui.adapters.FoodAdapter;
import com.ixvetor.news.ui.adapters.SingleSelectAdapter;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonUpdataLifeFragment extends BasePullWithRecyclerFragment implements SelectListCallback {

    /**
     * The same list instance is handed to FoodAdapter, so showFoodList replaces its contents in
     * place rather than assigning a new list.
     */
    private ArrayList<Food> foodList = new ArrayList<>();
    private FoodAdapter foodAdapter;
    private String style;
    private SelectListPresenter presenter;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    private String serviceTypeId;
    private String moduleId;
    private String title;
    /**
     * One map per filter tab, indexed by the tab's tag; its "serviceDataKey" is "" until an option
     * is picked, then "key=value". getApi passes it to every query.
     */
    private List<HashMap<String,String>> spinnerList=new ArrayList<>();

    /**
     * The stye parameter is stored under the "style" key that getAdapter later reads.
     */
    public static PersonUpdataLifeFragment newInstance(String stye, String moduleId, String serviceTypeId,String title) {
        PersonUpdataLifeFragment personalLifeFragment = new PersonUpdataLifeFragment();
        Bundle args = new Bundle();
        args.putString("style", stye);
        args.putString("moduleId", moduleId);
        args.putString("serviceTypeId", serviceTypeId);
        args.putString("title",title);
        personalLifeFragment.setArguments(args);
        return personalLifeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_person_update_life;
    }

    /**
     * Rebuilds the whole filter bar each time filter definitions arrive.
     */
    @Override
    public void onSelectListReceived(final List<SelectList> list) {
        // Clearing both together keeps spinnerList indices aligned with the tags of the freshly
        // inflated tabs.
        linear.removeAllViews();
        spinnerList.clear();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The bar is only ever made visible here; an empty list leaves its current visibility
        // unchanged.
        if (list.size()>0){
            linear.setVisibility(View.VISIBLE);
        }
        int size = list.size();
        for (int i=0;i<size;i++){
            final HashMap<String, String> strings = new HashMap<>();
            strings.put("serviceDataKey","");
            spinnerList.add(strings);

            // Option 0 is a placeholder with empty key and value, shown under the filter's own
            // name. Picking it stores "" + "=" + "", that is "=". Real options start at index 1
            // and are appended by the loop after addView; the popup reads them only on click, so
            // they are present by then.
            final List<HashMap<String,String>> stringList=new ArrayList<>();
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("serviceDataKey","");
            stringStringHashMap.put("serviceDataValue","");
            stringStringHashMap.put("serviceDataName",list.get(i).getDataName());
            stringList.add(stringStringHashMap);

            // name runs parallel to stringList: the same index is the same option, which is why
            // onItemSelected can use one position for both.
            final List<String> name=new ArrayList<>();
            name.add(list.get(i).getDataName());

            // Tabs share the screen width equally; for example, 1080 px with 3 filters gives 360
            // px per tab, each 35 dp high. size is at least 1 inside this loop.
            LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(dm.widthPixels/size, DensityUtils.dpToPx(context,35));
            final View inflate = LayoutInflater.from(context).inflate(R.layout.item_custom_select_list, null);
            if (i==size-1){
                inflate.findViewById(R.id.img_divider).setVisibility(View.GONE);
            }
            // The tag i is the tab's index into spinnerList, read back when an option is chosen.
            inflate.setTag(i);
            inflate.setLayoutParams(lyp);
            final RelativeLayout releat = (RelativeLayout) inflate.findViewById(R.id.releat);
            final TextView text = (TextView) inflate.findViewById(R.id.text);
            final ImageView imgTriangle = (ImageView) inflate.findViewById(R.id.img_triangle);
            text.setText(list.get(i).getDataName());
            releat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab stays highlighted while its popup is open; the dismiss listener
                    // below restores the normal colours and icon.
                    releat.setBackgroundColor(Color.parseColor("#18c6cc"));
                   text.setTextColor(Color.parseColor("#ffffff"));
                    imgTriangle.setBackgroundResource(R.drawable.food_triangle_white);
                    View view= getActivity().getLayoutInflater().inflate(R.layout.pop,null);
                    final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,310));
                    // With a background drawable set, the focusable, outside-touchable popup
                    // closes on a touch outside it, which runs the same dismiss listener.
                    pop.setBackgroundDrawable(new BitmapDrawable());
                    pop.setFocusable(true);
                    pop.setOutsideTouchable(true);
                    pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            releat.setBackgroundColor(Color.parseColor("#ffffff"));
                            text.setTextColor(Color.parseColor("#666666"));
                            imgTriangle.setBackgroundResource(R.drawable.food_triangle);
                        }
                    });
                    pop.showAsDropDown(releat);
                    RecyclerView recycler = (RecyclerView) view.findViewById(R.id.rv_pop);
                    SingleSelectAdapter adapter = new SingleSelectAdapter(context, name);
                    // The tab's current label marks which option the adapter shows as selected.
                    adapter.setSelected(((TextView) inflate.findViewById(R.id.text)).getText().toString());
                    recycler.setLayoutManager(new LinearLayoutManager(context));
                    recycler.setAdapter(adapter);
                    adapter.setListener(new SingleSelectAdapter.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (inflate.getTag() instanceof Integer){

                                Integer tag = (Integer) inflate.getTag();
                                // For example, if the picked option has key "a" and value "b",
                                // spinnerList at this tab's index becomes "a=b".
                                spinnerList.get(tag).put("serviceDataKey",stringList.get(position).get("serviceDataKey") + "=" + stringList.get(position).get("serviceDataValue"));
                            }

                              text.setText(name.get(position));
                            pop.dismiss();

                            // Refreshing after a 150 ms delay builds a new query through getApi,
                            // which picks up the updated spinnerList.
                            mPullView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onRefresh();
                                }
                            },150);
                        }
                    });

                }
            });
            linear.addView(inflate);

            // Appends the filter's real options after the placeholder, filling stringList and name
            // in step.
            for (int j=0;j<list.get(i).getSelect().size();j++){
                HashMap<String, String> has = new HashMap<>();
                has.put("serviceDataKey", list.get(i).getSelect().get(j).serviceDataKey);
                has.put("serviceDataValue", list.get(i).getSelect().get(j).serviceDataValue);
                has.put("serviceDataName", list.get(i).getSelect().get(j).serviceDataName);
                stringList.add(has);

                name.add(list.get(i).getSelect().get(j).serviceDataName);
            }

        }

    }


    @Override
    protected void onDataLoaded(Object data) {
        // The cast assumes the base class delivers a List<Food> for this fragment's query.
        List<Food> data1 = (List<Food>) data;
        showFoodList(data1);
    }

    @Override
    protected void initViews() {
        serviceTypeId = getArguments().getString("serviceTypeId");
        moduleId = getArguments().getString("moduleId");
        initDivider();
        // style is assigned in getAdapter, not here, so this check needs getAdapter to have run
        // first.
        if (style.equals("2")) {
            presenter = new SelectListPresenter(this);
            presenter.loadSelectList(serviceTypeId,moduleId,style);
        }


    }

    /**
     * An empty result only shows the no-message view and leaves foodList as it was, so previously
     * shown items remain in the adapter.
     */
    protected void showFoodList(List<Food> data) {
        if (data.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
        } else {
            noMessage.setVisibility(View.GONE);
            foodList.clear();
            foodList.addAll(data);
            foodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.Adapter<ViewCacheHolder> getAdapter() {
        // title and style are read here because FoodAdapter needs both at construction.
        title = getArguments().getString("title");
        style = getArguments().getString("style");
        foodAdapter = new FoodAdapter(context, foodList,title,style);
        return foodAdapter;
    }

    @Override
    protected IxvetorApi getApi() {
        // A fresh query is built on each call, so filter, area and paging values reflect the state
        // at request time.
        QueryFoodListApi api = new QueryFoodListApi(dataCallback, this);
        api.setSpinnerinfo(spinnerList);
        bindFilterParams(api);       // 绑定筛选参数
        api.setAreaId(PublicPrefs.getAreaId(context));
        // The member id is sent for every style except "1".
        if (!style.equals("1")) {
            api.setMemberId(UserPrefs.getMemberId(context));
        }
        return api;
    }

    /**
     * For the first page the id is "". When loading more, it is the matching id of the last item
     * in foodList, so that branch expects at least one item already loaded. Modules 1 and 101, and
     * 2 and 102, share a branch; 9 also sends serviceTypeId; any other module sets only moduleId.
     */
    private void bindFilterParams(QueryFoodListApi api) {
        api.setModuleId(moduleId);
        String id = "";
        // parseInt throws NumberFormatException if moduleId is null or not numeric.
        switch (Integer.parseInt(moduleId)) {
            case 1:
            case 101:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getFoodId() : "";
                api.setFoodId(id);
                break;
            case 2:
            case 102:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getEducationId() : "";
                api.setEducationId(id);
                break;
            case 3:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getLawId() : "";
                api.setLawId(id);
                break;
            case 4:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getRecruitId() : "";
                api.setRecruitId(id);
                break;
            case 5:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getJobId() : "";
                api.setJobId(id);
                break;
            case 6:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getHousingId() : "";
                api.setHousingId(id);
                break;
            case 7:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getMedicalInsuranceId() : "";
                api.setMedicalInsuranceId(id);
                break;
            case 8:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getTongcityId() : "";
                api.setTongcityId(id);
                break;
            case 9:
                id = isLoadingMoreState() ? foodList.get(foodList.size() - 1).getSelfdefiningId() : "";
                api.setSelfdefiningId(id);
                    api.setServiceTypeId(serviceTypeId);
                break;

        }
    }
}
