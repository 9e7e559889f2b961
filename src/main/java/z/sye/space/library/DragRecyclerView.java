package z.sye.space.library;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import z.sye.space.library.touch.SwipeTouchCallback;

/**
 * The chosen labels, shown selected; a long press drags one to a new place.
 */
public class DragRecyclerView extends LabelRecyclerView<DragRecyclerView> {

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        new ItemTouchHelper(new SwipeTouchCallback(adapter, ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN)).attachToRecyclerView(this);
    }

    /** The first count labels can be neither moved nor taken out. */
    public DragRecyclerView setKeepItemCount(int count) {
        adapter.keepCount = count;
        return this;
    }
}
