/*
 * Shows saved news drafts in a ListView, one row per draft, with cover image, title, first
 * paragraph text, time and an upload status icon. Rows are reused through a holder kept in the
 * view tag. Tapping the icon opens a web page for publishing that draft.
 */
package com.ixvetor.news.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class DraftAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List<PersonalNews> drafts;
	private ImageLoader imageLoader;
	private Activity activity;
	
	public DraftAdapter(Activity activity, List<PersonalNews> drafts) {
		this.inflater = LayoutInflater.from(activity);
		this.drafts = drafts;
		this.activity = activity;
		this.imageLoader = new ImageLoader(activity);
	}

	public int getCount() {
		// A null draft list counts as empty rather than failing.
		return (drafts == null) ? 0 : drafts.size();
	}

	public Object getItem(int position) {
		// Returns null for a null list or any out-of-range index instead of throwing.
		if (drafts == null || position < 0 || position >= drafts.size())
			return null;
		return drafts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		DraftViewHolder holder;
		// Child views are looked up only for a newly inflated row; recycled rows take the holder
		// from the tag, which is why every field is set again below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_draft, null);
			holder = new DraftViewHolder();
			holder.coverImage = (ImageView) convertView.findViewById(R.id.image);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.paragraphText = (TextView) convertView.findViewById(R.id.paragrahp_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
			holder.uploadIcon = (ImageView) convertView.findViewById(R.id.upload);
			convertView.setTag(holder);
		} else {
			holder = (DraftViewHolder) convertView.getTag();
		}
		
		final PersonalNews news = drafts.get(position);
		imageLoader.displayWithCache(AppHelper.toAbsoluteUrl(news.getCoverImage()), holder.coverImage);
		holder.titleText.setText(news.getTitle());
		holder.paragraphText.setText(news.getParagraphList().get(0).getContent());
		holder.dateText.setText(news.getTime());
		// Upload flag "1" shows one icon; any other value clears the image so a recycled row does
		// not keep the previous draft's icon.
		if(news.getIsuploadsuccess().equals("1")){
		holder.uploadIcon.setImageResource(R.drawable.loging);
		}else{
			holder.uploadIcon.setImageDrawable(null);
		}
		// When rel is "1" the icon is forced visible and switched to the release drawable,
		// overriding the choice made just above.
		if(!TextUtils.isEmpty(news.getRel())&&news.getRel().equals("1")){
			holder.uploadIcon.setVisibility(View.VISIBLE);
			holder.uploadIcon.setImageResource(R.drawable.release);
		}
		// The click opens the web screen with the draft's publish URL made absolute and a state
		// value of "1".
		holder.uploadIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle extras = new Bundle();
				extras.putString("url", AppHelper.toAbsoluteUrl(news.getAddPublishUrl()));
				extras.putString("state", "1");
				Navigator.openWeb(activity, extras);
				
			}
		});
		return convertView;
	}

	class DraftViewHolder {
		ImageView coverImage;
		TextView titleText;
		TextView paragraphText;
		TextView dateText;
		ImageView uploadIcon;
	}
}
