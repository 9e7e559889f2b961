/*
 * Binds a list of NewHotSpotInfo entries into rows of item_custom_service, each showing title, sub
 * content, start time, state name and image, plus edit, up-frame, down-frame and delete buttons.
 * getViewHolder inflates a row and onBindView casts the holder and calls bind, which reads the
 * entry at that position from mList. The four buttons forward the clicked view and the position to
 * the ItemActionListener given through setListener, so the caller tells the actions apart by the
 * view. A tap on the row body instead copies the entry's fields into a LifeServiceItem and opens
 * it through Navigator. The buttons shown depend on the entry's service state and put flag.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseListAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.LifeServiceItem;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class CustomServiceAdapter extends BaseListAdapter<NewHotSpotInfo> {

    private final String type;
    /**
     * Only the value "2" is checked in bind, where it makes the container visible; it must be
     * non-null because bind calls equals on it.
     */
    private final String mode;
    /**
     * May stay null; button clicks are then ignored.
     */
    public ItemActionListener listener;

    public CustomServiceAdapter(Context context, List<NewHotSpotInfo> data, String type, String mode) {
        super(context, data);
        this.type = type;
        this.mode = mode;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once per inflated row so that bind only sets values.
     */
    class CustomServiceViewHolder extends ViewCacheHolder {
        private ImageView img;
        private TextView titleView;
        private TextView subContentView;
        private TextView startTimeView;
        private TextView serviceStateView;
        private ColorStateList defaultStateColors;
        private TextView editView;
        private TextView upFrameView;
        private TextView downFrameView;
        private TextView deleteView;
        private LinearLayout itemLayout;
        private RelativeLayout container;

        public CustomServiceViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            titleView = (TextView) view.findViewById(R.id.title);
            subContentView = (TextView) view.findViewById(R.id.subContent);
            startTimeView = (TextView) view.findViewById(R.id.startTime);
            serviceStateView = (TextView) view.findViewById(R.id.serviceState);
            // Captures the state label's initial colors once, so bind can restore them on every
            // bind; without this, a recycled row that showed state "2" would keep the examine
            // color for an entry in another state.
            defaultStateColors = serviceStateView.getTextColors();
            editView = (TextView) view.findViewById(R.id.edit);
            upFrameView = (TextView) view.findViewById(R.id.up_frame);
            downFrameView = (TextView) view.findViewById(R.id.down_frame);
            deleteView = (TextView) view.findViewById(R.id.delete);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            container = (RelativeLayout) view.findViewById(R.id.releative);
        }

        public void bind(final int position) {
            final NewHotSpotInfo info = mList.get(position);
            titleView.setText(info.getTitle());
            subContentView.setText(info.getSubContent());
            // Only a non-empty start time is formatted; an empty or null value goes straight to
            // setText.
            if (!TextUtils.isEmpty(info.getStartTime())) {
                startTimeView.setText(DateUtils.formatTime(info.getStartTime()));
            } else {
                startTimeView.setText(info.getStartTime());
            }
            // The container is only ever made visible here, never hidden, so a row keeps whatever
            // visibility the layout or an earlier bind gave it when mode is not "2".
            if (mode.equals("2")) {
                container.setVisibility(View.VISIBLE);
            }
            serviceStateView.setText(info.getServiceStateName());
            // Resets the color before the state checks below, which may override it for state "2".
            serviceStateView.setTextColor(defaultStateColors);
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks; position is the one captured when the row was bound.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(view, position);
                    }

                }
            });
            upFrameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(view, position);
                    }

                }
            });
            downFrameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(view, position);
                    }

                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAction(view, position);
                    }

                }
            });
            // Builds a LifeServiceItem from eight fields of the entry and opens it with group type
            // 1, the same type value LifeServiceGroupAdapter checks for its food list.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LifeServiceItem item = new LifeServiceItem();
                    item.setDetailsUrl(info.getDetailsUrl());
                    item.setTel(info.getTel());
                    item.setSubContent(info.getSubContent());
                    item.setTitleImgUrl(info.getTitleImgUrl());
                    item.setTitle(info.getTitle());
                    item.setId(info.getId());
                    item.setMemberPetName(info.getMemberPetName());
                    item.setEasemobAccount(info.getEasemobAccount());
                    Navigator.openLifeServiceItem(mContext, 1, item);
                }
            });

            // States "1" and "2" show edit and delete and hide both frame buttons. State "3" shows
            // up-frame when isPut is "0" and down-frame otherwise. Any other state leaves the
            // visibilities from the row's previous binding. getServiceState must be non-null
            // because equals is called on it.
            if (info.getServiceState().equals("1")) {
                upFrameView.setVisibility(View.GONE);
                downFrameView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            } else if (info.getServiceState().equals("2")) {
                serviceStateView.setTextColor(mContext.getResources().getColor(R.color.examine));
                downFrameView.setVisibility(View.GONE);
                upFrameView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            } else if (info.getServiceState().equals("3")) {
                if (info.getIsPut().equals("0")) {
                    upFrameView.setVisibility(View.VISIBLE);
                    downFrameView.setVisibility(View.GONE);
                } else {
                    upFrameView.setVisibility(View.GONE);
                    downFrameView.setVisibility(View.VISIBLE);
                }
                deleteView.setVisibility(View.VISIBLE);
                editView.setVisibility(View.VISIBLE);
            }

            // Together with the block above, delete ends up visible for every state: for state "3"
            // with isPut other than "0" it was already made visible at the end of that branch.
            if (!info.getServiceState().equals("3")) {
                deleteView.setVisibility(View.VISIBLE);
            } else if (info.getServiceState().equals("3") && info.getIsPut().equals("0")) {
                deleteView.setVisibility(View.VISIBLE);
            }
            // The stored image path is made absolute first, and the placeholder shows while it
            // loads or if it fails.
            String url = AppHelper.toAbsoluteUrl(info.getTitleImgUrl());
            mImageManager.displayWithPlaceholder(url,img,R.drawable.new_base_list_default_icon);
            // A read entry gets a disabled title, so the layout can style read entries by enabled
            // state.
            titleView.setEnabled(!info.isRead());

        }
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
        return new CustomServiceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_custom_service, parent, false));
    }

    @Override
    protected void onBindView(ViewCacheHolder holder, int position) {
        ((CustomServiceViewHolder) holder).bind(position);

    }

    /**
     * onAction receives the tapped button and the row position; it is not called for taps on the
     * row body.
     */
    public interface ItemActionListener {
        void onAction(View view, int position);
    }

}
