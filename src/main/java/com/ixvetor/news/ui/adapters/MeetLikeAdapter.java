/*
 * Binds a recycler list of PersonalInfo profiles to rows showing avatar, name, region and a flow
 * of tags. getViewHolder inflates each row, and onBindView passes the position to the holder's
 * bindData. bindData rebuilds the tag flow from scratch: one gender-and-age tag first, then one
 * tag per member tag string, each coloured at random from tagColors. A tap on a row opens that
 * profile. Long presses go to the listener passed in, which can read the row position from the
 * R.id.id tag.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.viewholder.BaseRecyclerAdapter;
import com.ixvetor.libs.base.ui.viewholder.ViewCacheHolder;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.libs.widgets.RoundTextView;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalInfo;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;
import com.galvidex.library.FlowLayout;

import java.util.List;
import java.util.Random;

public class MeetLikeAdapter extends BaseRecyclerAdapter<PersonalInfo> {
	private final ImageLoader imageLoader;
	private final View.OnLongClickListener longClickListener;
	/**
	 * Nine colour resources. getRandomTagColor draws an index from 0 to 8, so the bound passed to
	 * nextInt must match this array's length.
	 */
	private int[] tagColors = { R.color.Tag_one_color, R.color.Tag_two_color,
			R.color.Tag_three_color, R.color.Tag_four_color,
			R.color.Tag_five_color, R.color.Tag_six_color,
			R.color.Tag_seven_color, R.color.Tag_eight_color,
			R.color.Tag_nine_color };

	public MeetLikeAdapter(Context context, List<PersonalInfo> list,
			View.OnLongClickListener l) {
		super(context, list);
		this.longClickListener = l;
		imageLoader = new ImageLoader(context);
	}

	@Override
	protected ViewCacheHolder getViewHolder(ViewGroup parent, int viewType) {
		return new MeetLikeViewHolder(
				LayoutInflater.from(mContext).inflate(
						R.layout.plugin_meet_listitem_mine_like, parent, false));
	}

	@Override
	protected void onBindView(ViewCacheHolder holder, int position) {
		((MeetLikeViewHolder) holder).bindData(position);
	}

	class MeetLikeViewHolder extends ViewCacheHolder {
		public ImageView avatar;
		public TextView nameText, locationText;
		public RelativeLayout likeLayout;
		public FlowLayout tagLayout;

		public MeetLikeViewHolder(View view) {
			super(view);
			avatar = (ImageView) view.findViewById(R.id.iv_icon);
			nameText = (TextView) view.findViewById(R.id.tv_name);
			locationText = (TextView) view.findViewById(R.id.tv_location);
			likeLayout = (RelativeLayout) view.findViewById(R.id.rl_like);
			tagLayout = (FlowLayout) view.findViewById(R.id.fl_nearby_tag);
		}

		/**
		 * Creates a new Random on each call. Because this runs on every bind, a row's tag colours
		 * can change each time the row scrolls back into view.
		 */
		public int getRandomTagColor() {
			Random random = new Random();
			int i = random.nextInt(9);
			return tagColors[i];
		}

		public void bindData(final int position) {
			final PersonalInfo info = mList.get(position);
			nameText.setText(info.getMemberPetName());
			locationText.setText(info.getRegion());

			String avaterIconUrl = AppHelper.toAbsoluteUrl(info
					.getMemberSmallImg());
			imageLoader.displayCircle(
					AppHelper.toAbsoluteUrl(avaterIconUrl),
					R.drawable.default_avatar, avatar);

			// 标签
			if (tagLayout.getChildCount() != 0) {
				tagLayout.removeAllViews();
			}

			RoundTextView t = new RoundTextView(mContext);
			Drawable drawable;
			// The sex field is compared with the localised R.string.boy text; any other value,
			// null included, gets the female icon and colour. An age of 0 leaves the tag text
			// empty, so only the icon shows.
			if (mContext.getString(R.string.boy).equals(info.getMemberSex())) {
				drawable = mContext.getResources().getDrawable(R.drawable.male);
				t.setText(""
						+ (info.getAge() == 0 ? "" : info.getAge() + ""));
				t.setBackgroundColor(mContext.getResources().getColor(
						R.color.male_color));
			} else {
				drawable = mContext.getResources()
						.getDrawable(R.drawable.female);
				t.setText(""
						+ (info.getAge() == 0 ? "" : info.getAge() + ""));
				t.setBackgroundColor(mContext.getResources().getColor(
						R.color.female_color));
			}
			// setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
			// own minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.setCompoundDrawables(drawable, null, null, null);
			tagLayout.addView(t);
			if(info.getMemberTag() != null && info.getMemberTag().size() > 0){
				for (int i = 0; i < info.getMemberTag().size(); i++) {
					RoundTextView tag = new RoundTextView(mContext);
					tag.setBackgroundColor(mContext.getResources().getColor(
							getRandomTagColor()));
					tag.setText(info.getMemberTag().get(i));
					tagLayout.addView(tag);
				}
			}
			if (tagLayout.getChildCount() != 0) {
				tagLayout.setVisibility(View.VISIBLE);
			} else {
				tagLayout.setVisibility(View.GONE);
			}
			
			likeLayout.setOnLongClickListener(longClickListener);
			// The position stored under R.id.id lets the shared long-press listener tell which row
			// was pressed.
			likeLayout.setTag(R.id.id, position);
			likeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the profile from mList at click time, using the position captured at
					// bind time.
					PersonalInfo info = mList.get(position);
					Navigator.openPersonnal(mContext,
							info.getEasemobAccount(), false);
				}
			});
		}
	}
}
