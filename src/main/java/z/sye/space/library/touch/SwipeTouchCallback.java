/*
 * Configures ItemTouchHelper for a RecyclerView: long-press dragging and swiping are enabled, and
 * each accepted move or swipe is passed to an ItemMoveListener as adapter positions. Rows whose
 * view type is Integer.MIN_VALUE get no drag flags, while every other row uses the drag directions
 * given to the constructor. Swipe flags are always zero. Holders that extend SelectableViewHolder
 * get onSelected when an interaction begins, and onClear with their alpha reset to 1 when it ends.
 */
package z.sye.space.library.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import z.sye.space.library.label.SelectableViewHolder;

/**
 * 回调类，用于处理触摸时间效果
 */
public class SwipeTouchCallback extends ItemTouchHelper.Callback {
    private ItemMoveListener listener;
    /**
     * The initializer is always replaced, because the only constructor assigns this field.
     */
    private int dragFlags = ItemTouchHelper.UP;// 仅向上（拖动）

    public SwipeTouchCallback(ItemMoveListener listener, int dragFlags) {
        this.listener = listener;
        this.dragFlags = dragFlags;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1);
        if (viewHolder instanceof SelectableViewHolder) {
            ((SelectableViewHolder) viewHolder).onClear();
        }

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int flag = viewHolder.getItemViewType();

        int dragFlags = 0;
        int swipeFlags = 0;
        // Zero drag flags make ItemTouchHelper leave that row in place when it is long-pressed.
        if (flag == Integer.MIN_VALUE) {
            // 头部部分无法拖动
        } else {
            dragFlags = this.dragFlags;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true; //支持滑动
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true; // 支持拖动
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder origin, RecyclerView.ViewHolder target) {
        // Refusing moves across view types keeps a dragged row from passing into a different kind
        // of row, such as the header.
        if (origin.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returning true tells ItemTouchHelper that the move was accepted, so it keeps tracking
        // the drag from the new position.
        listener.onItemMove(origin.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper reports the end of an interaction as IDLE with a null holder, so only
        // the start of a drag or swipe styles the row.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof SelectableViewHolder) {
                ((SelectableViewHolder) viewHolder).onSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
