/*
 * Callback reporting that the item at a position now holds new data.
 */
package z.sye.space.library.touch;

/**
 * 数据键入改变
 */
public interface ItemChangeListener<T> {
    void onItemChanged(int position, T data);
}
