/*
 * Binds nearby users to rows showing avatar, name, distance with location time, signature,
 * location and a flow of tags. The overridden onCreateViewHolder and onBindViewHolder inflate
 * item_nearby_friend and call the holder's bindData themselves, instead of going through the
 * getViewHolder and onBindView hooks. Tag colours come from each tag's own data, and sex is
 * matched against the value "1".
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.widgets.RoundTextView;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.NearbyFriend;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;
import com.galvidex.library.FlowLayout;

import java.util.List;

public class NearbyFriendAdapter extends
		BaseRecyclerAdapter<NearbyFriend> {

	public NearbyFriendAdapter(Context context, List list) {
		super(context, list);
	}
	
	class NearbyFriendViewHolder extends ViewCacheHolder {
		RelativeLayout rootLayout;
		FlowLayout tagLayout;
		ImageView avatar;
		TextView nicknameText;
		TextView releaseTimeText;
		TextView contentText;
		TextView hometownText;

		NearbyFriendViewHolder(View itemView) {
			super(itemView);
			rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_nearby_friend);
			tagLayout = (FlowLayout) itemView.findViewById(R.id.fl_nearby_tag);
			avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
			nicknameText = (TextView) itemView
					.findViewById(R.id.tv_nickname);
			releaseTimeText = (TextView) itemView
					.findViewById(R.id.tv_release_time);
			contentText = (TextView) itemView.findViewById(R.id.tv_content);
			hometownText = (TextView) itemView.findViewById(R.id.tv_hometown);
		}

		public void bindData(final int position) {
			final NearbyFriend friend = mList.get(position);
			mImageManager
					.displayWithPlaceholder(AppHelper.toAbsoluteUrl(friend.getMemberSmallImg()),
							avatar, R.drawable.default_avatar);
			nicknameText.setText(friend.getMemberName());
			// Distance and location time share one line, joined by a middle dot.
			releaseTimeText.setText(friend.getDistanceStr() + "·"
					+ friend.getLocationTimeStr());
			// An empty or null signature shows placeholder text. An empty location falls back to
			// an empty string, so a recycled row never keeps the previous user's location.
			if (!TextUtils.isEmpty(friend.getSignature())) {
				contentText.setText(friend.getSignature());
			} else {
				contentText.setText(mContext
						.getString(R.string.edit_sign_null));
			}

			if (!TextUtils.isEmpty(friend.getLocation())) {
				hometownText.setText(friend.getLocation());
			} else {
				hometownText.setText("");
			}
			
			// 标签
			if (tagLayout.getChildCount() != 0) {
				tagLayout.removeAllViews();
			}

			RoundTextView t = new RoundTextView(mContext);
			Drawable drawable;
			// A sex value of "1" selects the male icon and colour; any other value, null included,
			// selects the female ones. An age of 0 leaves the tag text empty, so only the icon
			// shows.
			if ("1".equals(friend.getMemberSex())) {
				drawable = mContext.getResources().getDrawable(R.drawable.male);
				t.setText(""
						+ (friend.getAge() == 0 ? ""
								: friend.getAge() + ""));
				t.setBackgroundColor(mContext.getResources().getColor(
						R.color.male_color));
			} else {
				drawable = mContext.getResources()
						.getDrawable(R.drawable.female);
				t.setText(""
						+ (friend.getAge() == 0 ? ""
								: friend.getAge() + ""));
				t.setBackgroundColor(mContext.getResources().getColor(
						R.color.female_color));
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.setCompoundDrawables(drawable, null, null, null);
			tagLayout.addView(t);
			if(friend.getMemberTags() != null
					&& friend.getMemberTags().size() > 0) {
				for (int i = 0; i < friend.getMemberTags().size(); i++) {
					RoundTextView tag = new RoundTextView(mContext);
					// Each tag's getColor() is passed to Resources.getColor, so it must hold a
					// colour resource id, not an ARGB value.
					tag.setBackgroundColor(mContext.getResources().getColor(
							friend.getMemberTags().get(i).getColor()));
					tag.setText(friend.getMemberTags().get(i).getMemberTag());
					tagLayout.addView(tag);
				}
			}
			if (tagLayout.getChildCount() != 0) {
				tagLayout.setVisibility(View.VISIBLE);
			} else {
				tagLayout.setVisibility(View.GONE);
			}
			// Opens the profile for this friend's chat account, using the entry captured at bind
			// time.
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openPersonnal(mContext,
							friend.getEasemobAccount(), false);
				}
			});
		}
	}

	@Override
	protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	protected void onBindView(ViewCacheHolder holder, int position) {
	}
	
	/**
	 * The cast is unconditional, so every holder must come from onCreateViewHolder below.
	 */
	@Override
	public void onBindViewHolder(ViewCacheHolder holder, int position) {
		((NearbyFriendViewHolder) holder).bindData(position);
	}

	@Override
	public ViewCacheHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new NearbyFriendViewHolder(
				LayoutInflater.from(mContext).inflate(
						R.layout.item_nearby_friend, parent, false));
	}

}
