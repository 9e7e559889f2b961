/*
 * Receives row moves between positions and swipe dismissals; SwipeTouchCallback ignores the move
 * result.
 */
package z.sye.space.library.touch;

/**
 * 数据交换改变
 */
public interface ItemMoveListener<T> {
    boolean onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
}
