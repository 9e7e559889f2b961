/*
 * Base for popups whose content is a single-choice ListView inflated from a subclass layout. Setup
 * runs from BasePopup's constructor, so getTitle, getLayoutId and createAdapter are called before
 * the subclass constructor body. items and selectedItem are only stored here, for the subclass
 * adapter to read.
 */
package com.lecloud.skin.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class BaseListPopup  extends BasePopup {
    private String title; // pop的title
    private ListView listView;
    private BaseAdapter adapter;
    protected List<String> items;
    protected String selectedItem; // 当前选择的项

    public BaseListPopup(Context context) {
        super(context);
    }

    protected abstract String getTitle();
    protected abstract int getLayoutId();
    protected abstract BaseAdapter createAdapter();

    @Override
    protected void init() {
        initViews(context);
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    protected void initViews(Context context) {
        title = getTitle();
        // The layout's root view must be a ListView, or this cast throws.
        listView =  (ListView) LayoutInflater.from(context).inflate(getLayoutId(), null);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Does nothing when no list view exists, so in that case the listener is dropped rather
        // than kept.
        if(null != listView) {
            listView.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setItems(List<String> items, String selectedItem) {
        this.items = items;
        this.selectedItem = selectedItem;
    }

    @Override
    protected View createContentView() {
        // Returns the list built in init, which BasePopup wraps in its window on the first show.
        return listView;
    }

}
