/*
 * Shows contacts, each with tag chips, an avatar, a name, a location and a letter header where the
 * first pinyin letter changes. The header logic assumes contacts arrive grouped by that letter. A
 * long press stores the row's position, which getSelectedPosition returns. Returning false leaves
 * the long press unconsumed.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.widgets.RoundTextView;
import com.ixvetor.news.R;
import com.lib.greendao.entitys.UserEntity;
import com.galvidex.library.FlowLayout;

import java.util.ArrayList;

public class UserContactAdapter extends BaseListAdapter<UserEntity> {
    /**
     * Starts at 0 and changes only through setSelectedPosition, which a long press also calls.
     */
    private int selectedPosition;


    public UserContactAdapter(Context context, ArrayList<UserEntity> userlist) {
        super(context, userlist);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewCacheHolder(mInflater.inflate(R.layout.row_contact_new, parent, false));
    }

    @Override
    protected void onBindView(final ViewCacheHolder holder, final int position) {
        final UserEntity entity = mList.get(position);
        ((FlowLayout) holder.getView(R.id.flowlayout)).removeAllViews();
        for (UserEntity.MemberTagsBean tag : entity.getMemberTags()) {
            RoundTextView label = new RoundTextView(mContext);
            label.setText(tag.getMemberTag());
            // Each tag's getColor value is used as a color resource id, not as a color value.
            label.setBackgroundColor(mContext.getResources().getColor(tag.getColor()));
            ((FlowLayout) holder.getView(R.id.flowlayout)).addView(label);
        }
        // Example: pinyin "li", "liu", "ma" show headers l, none and m. Every pinyin must be
        // non-empty.
        String header = entity.getPinyin().charAt(0) + "";
        if (position != 0 && TextUtils.equals(header, mList.get(position - 1).getPinyin().charAt(0) + "")) {
            header = null;
        }
        ((TextView) holder.getView(R.id.header)).setText(header);
        holder.getView(R.id.header).setVisibility(header == null ? View.GONE : View.VISIBLE);

        mImageManager.displayRounded(entity.getMemberSmallImg(), (ImageView) holder.getView(R.id.avatar), R.drawable.ease_default_avatar);
        ((TextView) holder.getView(R.id.name)).setText(entity.getMemberName());
        ((TextView) holder.getView(R.id.tv_location)).setText(entity.getLocation());
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Records the position captured when this row was bound.
                setSelectedPosition(position);
                return false;
            }
        });
    }


}
