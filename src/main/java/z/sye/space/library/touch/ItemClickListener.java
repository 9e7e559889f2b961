/*
 * Callback receiving a clicked row's holder together with its list position.
 */
package z.sye.space.library.touch;

import android.support.v7.widget.RecyclerView;

public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
