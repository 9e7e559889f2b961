package z.sye.space.library;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z.sye.space.library.label.LabelViewHolder;
import z.sye.space.library.touch.ItemChangeListener;
import z.sye.space.library.touch.ItemMoveListener;
import z.sye.space.library.touch.RefreshListener;

/**
 * The labels of one list. A tap (or a swipe) takes a label out of the list and reports it to the
 * ItemChangeListener; the first keepCount labels stay put.
 */
class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> implements ItemMoveListener<String> {

    /** View type of the labels that can be neither moved nor taken out. */
    static final int TYPE_KEPT = Integer.MIN_VALUE;

    final List<String> datas = new ArrayList<>();
    private final boolean selected;
    int keepCount;
    ItemChangeListener<String> itemChangeListener;
    RefreshListener refreshListener;

    LabelAdapter(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemViewType(int position) {
        return position < keepCount ? TYPE_KEPT : 0;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false);
        return new LabelViewHolder(view, selected);
    }

    @Override
    public void onBindViewHolder(final LabelViewHolder holder, int position) {
        holder.label.setText(datas.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onItemDismiss(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    void add(int position, String data) {
        datas.add(position, data);
        notifyItemInserted(position);
        changed();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < keepCount || toPosition < keepCount) {
            return false;
        }
        Collections.swap(datas, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        changed();
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        if (position < keepCount || position >= datas.size()) {
            notifyDataSetChanged();
            return;
        }
        String data = datas.remove(position);
        notifyItemRemoved(position);
        changed();
        if (itemChangeListener != null) {
            itemChangeListener.onItemChanged(position, data);
        }
    }

    private void changed() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
