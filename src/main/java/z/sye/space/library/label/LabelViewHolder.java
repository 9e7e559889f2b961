/*
 * Holds a list row's label TextView and colours it by whether the row belongs to the selected
 * group: white text on the label background, or green text on the unselected background.
 * SwipeTouchCallback calls onSelected when a drag or swipe starts on the row and onClear when it
 * ends, and both leave the text white. The move start and end hooks do nothing.
 */
package z.sye.space.library.label;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import z.sye.space.library.R;

public class LabelViewHolder extends SelectableViewHolder {
    public TextView label;
    private Context context;

    public LabelViewHolder(View itemView, boolean isSelect) {
        super(itemView);
        // The context is kept so that later callbacks can resolve colour resources without going
        // back to the item view.
        context = itemView.getContext();
        label = (TextView) itemView.findViewById(R.id.tv_item);
        if (isSelect) {
            label.setTextColor(context.getResources().getColor(R.color.white));
            label.setBackgroundResource(R.drawable.ic_bg_lable);

        } else {
            label.setBackgroundResource(R.drawable.ic_bg_unselect_lable);
            label.setTextColor(context.getResources().getColor(R.color.green_one));
        }
    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onSelected() {
        label.setTextColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public void onClear() {
        label.setTextColor(Color.WHITE);
    }
}
