/*
 * Lists the locally saved drafts followed by the drafts recorded as uploaded, both read from
 * DraftManager. initData creates the adapter over newsList and loads it. refresh clears newsList
 * first, so reloading does not duplicate rows. Tapping a row opens the editor for that draft.
 */
package com.ixvetor.news.ui.mine.edit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.ui.adapters.PersonalNewsAdapter;
import com.ixvetor.news.utils.DraftManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DraftFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private PersonalNewsAdapter adapter;
    private List<PersonalNews> newsList = new ArrayList<>();

    /**
     * Appends the upload map's values after the saved drafts, in the map's iteration order, then
     * adds everything to newsList. A null from either source counts as empty.
     */
    private void loadDrafts() {
        List<PersonalNews> draftList = DraftManager.getInstance().getDrafts(context);
        HashMap<String, PersonalNews> uploadDrafts = DraftManager.getInstance().getUploadDrafts(context);
        if (draftList == null) {
            draftList = new ArrayList<>();
        }
        if (uploadDrafts != null) {
            Iterator<Map.Entry<String, PersonalNews>> iterator = uploadDrafts.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<String, PersonalNews> entry = iterator.next();
                draftList.add(entry.getValue());
            }
        }
        newsList.addAll(draftList);
        adapter.notifyDataSetChanged();

        // listView must already be set by initViews at this point, or this call throws.
        listView.setAdapter(adapter);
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
        adapter = new PersonalNewsAdapter(context, newsList);
        loadDrafts();
    }

    public void refresh() {
        newsList.clear();
        loadDrafts();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PersonalNews item = (PersonalNews) adapterView.getAdapter().getItem(position);
        // Opens the editor with the tapped draft and the mode value 2.
        Navigator.openPersonalNewsEditor(context, 2, item);
    }
}
