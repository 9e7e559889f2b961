/*
 * Lists phone contacts who are not yet friends and supplies sticky section headers for them. Each
 * row's layout depends on whether the entry has a member id. Entries with an id show an avatar,
 * contact name, nickname and an add button; entries without one show the contact name and an
 * invite button. Both buttons pass the row position to inviteListener. Names come from
 * contactNames keyed by mobile phone, and headers depend on friendCount and inviteCount, all of
 * which are set from outside before binding.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.AddressFriendsBean;
import com.ixvetor.news.widgets.decoration.StickyHeaderAdapter;
import com.ixvetor.news.widgets.decoration.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Map;

public class FriendInviteAdapter extends
        BaseRecyclerAdapter<AddressFriendsBean.NotFriendBean> implements
        StickyHeaderAdapter {

    /**
     * Two view type ids shared by getItemViewType and getViewHolder; their values only need to
     * differ.
     */
    private final int TYPE_NOT_REGISTERED = 1001;
    private final int TYPE_REGISTERED = 1002;
    /**
     * Maps a mobile phone number to the name shown in the row; each entry's name is looked up by
     * its own number.
     */
    private Map<String, String> contactNames;

    private InviteListener inviteListener;
    private int friendCount;
    private int inviteCount;

    public FriendInviteAdapter(Context context,
                               ArrayList<AddressFriendsBean.NotFriendBean> list) {
        super(context, list);
    }

    public interface InviteListener {
        void onAdd(int position);

        void onInvite(int position);
    }

    class HeaderViewHolder extends ViewCacheHolder {
        public TextView headerText;

        /**
         * The header layout's root view must itself be a TextView, because it is cast directly.
         */
        public HeaderViewHolder(View view) {
            super(view);
            headerText = (TextView) view;
        }
    }

    public HeaderViewHolder createHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.head_addfriend, parent, false));
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder,
                                       int position) {
        HeaderViewHolder holder = (HeaderViewHolder) viewholder;
        bindHeader(holder, position);
    }

    public void bindHeader(HeaderViewHolder holder, int position) {
        // Positions past the first friendCount entries belong to the invite section. With
        // friendCount 3, position 3 gives 4 > 3 and shows the invite count, while position 0 shows
        // the friend count.
        if (position + 1 > friendCount) {
            holder.headerText.setText(inviteCount + "位好友可邀请");
        } else {
            holder.headerText.setText(friendCount + "位好友可添加");
        }
    }

    public void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public void setContactNames(Map<String, String> contactNames) {
        this.contactNames = contactNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(
            ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    @Override
    public long getHeaderId(int position) {
        // Headers appear only at the first addable entry and at the first invitable one, which is
        // inviteCount entries from the end. With 3 addable and 5 invitable entries, position 0
        // gets id 0, position 3 gets id 3 and the rest get none. This holds only when addable
        // entries come before invitable ones. If friendCount is 0, the second branch matches
        // position 0 and returns 0.
        if (position == 0 && friendCount > 0) {
            return 0;

        } else if (position == getItemCount() - inviteCount) {
            return position;
        } else {
            return StickyHeaderDecoration.NO_HEADER_ID;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null member id marks an unregistered contact, which gets the invite layout.
        return mList.get(position).getMemberId() == null ? TYPE_NOT_REGISTERED
                : TYPE_REGISTERED;
    }

    @Override
    protected ViewCacheHolder getViewHolder(ViewGroup viewGroup, int resId) {
        // resId is compared against the view types returned by getItemViewType.
        if (resId == TYPE_REGISTERED) {
            return new ViewCacheHolder(
                    mInflater.inflate(R.layout.item_addfriend, viewGroup,
                            false));
        } else {
            return new ViewCacheHolder(
                    mInflater.inflate(R.layout.item_addfriend_noreg, viewGroup,
                            false));
        }
    }

    @Override
    protected void onBindView(final ViewCacheHolder holder, final int position) {
        int viewType = getItemViewType(position);
        AddressFriendsBean.NotFriendBean data = mList.get(position);
        switch (viewType) {
            case TYPE_REGISTERED:

                // 设置成员头像
                mImageManager.displayAvatar(data.getMemberSmallImg(),
                        (ImageView) holder.getView(R.id.img_head));
                ((TextView) holder.getView(R.id.tv_name)).setText(contactNames
                        .get(data.getMobilePhone()));
                ((TextView) holder.getView(R.id.tv_nickname)).setText(data
                        .getMemberName());
                holder.getView(R.id.tv_add).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the position captured at bind time, so the listener gets
                                // the index the row had when it was last bound.
                                inviteListener.onAdd(position);
                            }
                        });
                break;
            case TYPE_NOT_REGISTERED:
                ((TextView) holder.getView(R.id.tv_name)).setText(contactNames
                        .get(data.getMobilePhone()));
                holder.getView(R.id.tv_invite).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inviteListener.onInvite(position);
                            }
                        });
                break;
        }

    }
}
