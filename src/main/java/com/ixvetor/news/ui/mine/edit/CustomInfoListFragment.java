/*
 * Shows the user's personal news fetched from the server, and marks each item that the local draft
 * store records as uploaded. onAttach builds the adapter over newsList; initViews then attaches
 * that adapter to the list. onActivityCreated and refresh both post a query whose callback refills
 * newsList in place and tells the adapter to redraw. Tapping a row opens the detail screen for
 * that item.
 */
package com.ixvetor.news.ui.mine.edit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.net.actionapi.QueryCustomInfoListApi;
import com.ixvetor.news.ui.adapters.DraftAdapter;
import com.ixvetor.news.utils.DraftManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomInfoListFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    private Activity activity;
    private ListView listView;
    private DraftAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled, never reassigned.
     */
    private List<PersonalNews> newsList = new ArrayList<>();
    private HashMap<String, PersonalNews> uploadedNewsMap = new HashMap<>();

    /**
     * Builds one PersonalNews per array element from the element's JSON text, keeping array order;
     * if the parse returns null, the result is an empty list.
     */
    private List<PersonalNews> parseNewsList(String json) {
        JSONArray array = JSON.parseArray(json);
        List<PersonalNews> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                PersonalNews news = new PersonalNews(jsonObject.toJSONString());
                list.add(news);
            }
        }
        return list;
    }

    private void loadData(boolean isNeedRefresh) {
        QueryCustomInfoListApi api = new QueryCustomInfoListApi(new HttpCallback() {
            public void onSuccess(String output) {
                newsList.clear();
                newsList.addAll(parseNewsList(output));
                // The map is keyed by news id. A fetched item takes the upload flag only when its
                // id maps to a draft whose flag is "1". For example, ids A and B with a map of {B:
                // "1"} mark only B.
                uploadedNewsMap = DraftManager.getInstance().getUploadDrafts(context);
                if (uploadedNewsMap != null) {
                    for (int i = 0; i < newsList.size(); i++) {
                        PersonalNews news = uploadedNewsMap.get(newsList.get(i).getNewsId());
                        if (news != null && news.getIsuploadsuccess().equals("1")) {
                            newsList.get(i).setIsuploadsuccess(news.getIsuploadsuccess() + "");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNext(Object o) throws Exception {
                // Casts the response to a String and handles it exactly as a direct success would.
                onSuccess((String) o);
            }
        }, this);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draft;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        listView = view.findViewById(R.id.base_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    public void refresh() {
        loadData(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The adapter is created on attach, which the fragment lifecycle runs before the view
        // exists, so initViews can hand it to the list.
        adapter = new DraftAdapter(activity, newsList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item from the list's own adapter at the tapped position.
        PersonalNews item = (PersonalNews) adapterView.getAdapter().getItem(position);
        PersonalNewsDetailActivity.start(activity, item);
    }
}
