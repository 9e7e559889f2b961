package z.sye.space.library.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A label row that shows when it is picked up for a drag and when it is let go.
 */
public abstract class SelectableViewHolder extends RecyclerView.ViewHolder {

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onMoveStart();

    public abstract void onMoveEnd();

    public abstract void onSelected();

    public abstract void onClear();
}
