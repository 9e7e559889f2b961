package z.sye.space.library;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

import z.sye.space.library.touch.ItemChangeListener;
import z.sye.space.library.touch.RefreshListener;

/**
 * A grid of labels, set up by a chain: setDatas, the listeners, then build.
 */
public abstract class LabelRecyclerView<V extends LabelRecyclerView<V>> extends RecyclerView {

    private static final int COLUMNS = 4;

    final LabelAdapter adapter;

    LabelRecyclerView(Context context, AttributeSet attrs, boolean selected) {
        super(context, attrs);
        adapter = new LabelAdapter(selected);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
    }

    @SuppressWarnings("unchecked")
    private V self() {
        return (V) this;
    }

    /** The labels shown, in their order. */
    public V setDatas(List<String> datas) {
        adapter.datas.clear();
        if (datas != null) {
            adapter.datas.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        return self();
    }

    /** Told whenever the labels change. */
    public V setRefreshListener(RefreshListener listener) {
        adapter.refreshListener = listener;
        return self();
    }

    /** Gets each label taken out of this list. */
    public V setItemChangeListener(ItemChangeListener<String> listener) {
        adapter.itemChangeListener = listener;
        return self();
    }

    /** Shows the labels. */
    public V build() {
        setAdapter(adapter);
        return self();
    }

    /** The labels shown, in their order (the list itself). */
    public List<String> getDatas() {
        return adapter.datas;
    }

    /** Appends a label. */
    public void addData(String data) {
        adapter.add(adapter.datas.size(), data);
    }

    /** Puts a label at position. */
    public void addData(int position, String data) {
        adapter.add(Math.max(adapter.keepCount, Math.min(position, adapter.datas.size())), data);
    }
}
