package z.sye.space.library.touch;

import android.support.v7.widget.RecyclerView;

/**
 * 表示拖动开始，提醒ItemTouchHelper，用于拖动item手柄（handle）
 */
public interface DragStartListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
