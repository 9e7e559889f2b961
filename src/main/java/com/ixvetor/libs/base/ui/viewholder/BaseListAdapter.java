package com.ixvetor.libs.base.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetor.libs.utils.images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: a RecyclerView adapter over mList with an optional header row
 * (view type 111111) before the items and an optional footer row (view type 23333) after them.
 * Subclasses create item holders in getViewHolder and fill them in onBindView, which gets the
 * item's index in mList. A click on an item row goes to the item click listener with that index.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ViewCacheHolder> {

    protected static final int TYPE_HEAD = 111111;
    protected static final int TYPE_FOOT = 23333;

    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected ImageLoader mImageManager;
    protected View mHeadView;
    protected View mFootView;
    protected com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener mItemClickListener;

    /**
     * The adapter shows the given list itself, so later changes to it show once the adapter is
     * notified; a null list starts empty.
     */
    public BaseListAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list != null ? list : new ArrayList<T>();
        mInflater = LayoutInflater.from(context);
        mImageManager = new ImageLoader(context);
    }

    protected abstract ViewCacheHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindView(ViewCacheHolder holder, int position);

    @Override
    public ViewCacheHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new ViewCacheHolder(mHeadView);
        }
        if (viewType == TYPE_FOOT) {
            return new ViewCacheHolder(mFootView);
        }
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewCacheHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEAD || viewType == TYPE_FOOT) {
            return;
        }
        final int index = mHeadView != null ? position - 1 : position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
        onBindView(holder, index);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return TYPE_HEAD;
        }
        if (mFootView != null && position == getItemCount() - 1) {
            return TYPE_FOOT;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mHeadView != null ? 1 : 0) + (mFootView != null ? 1 : 0);
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Shows list instead of the current one.
     */
    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setHeadView(View headView) {
        mHeadView = headView;
        notifyDataSetChanged();
    }

    public void setFootView(View footView) {
        mFootView = footView;
        notifyDataSetChanged();
    }

    public View getFootView() {
        return mFootView;
    }

    public boolean isFootView() {
        return mFootView != null;
    }

    public void setItemClickListener(com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Row click listener; the same type under the names of the other adapter bases.
     */
    public interface ItemClickListener extends com.ixvetor.libs.base.ui.viewholder.listener.ItemClickListener {
    }
}
