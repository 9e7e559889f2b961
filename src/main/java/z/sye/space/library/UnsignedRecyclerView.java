package z.sye.space.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The labels not chosen, shown unselected; a tap hands one to the chosen list.
 */
public class UnsignedRecyclerView extends LabelRecyclerView<UnsignedRecyclerView> {

    public UnsignedRecyclerView(Context context) {
        this(context, null);
    }

    public UnsignedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
