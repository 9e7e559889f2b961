/*
 * Lists the user's own news items, local drafts included, showing for each a cover, a title, a
 * preview of the first paragraph, a date and an upload status icon. Rows are recycled through a
 * view holder kept in the row's tag. Every field is set again on each bind, so no value from an
 * earlier item stays on a recycled row.
 */
package com.ixvetor.news.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;

public class PersonalNewsAdapter extends BaseAdapter {

    private List<PersonalNews> newsList;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public PersonalNewsAdapter(Context context, List<PersonalNews> newsList) {
        inflater = LayoutInflater.from(context);
        this.newsList = newsList;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return (newsList == null ? 0 : newsList.size());
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list returns null instead of throwing.
        return (newsList == null || position < 0 || position >= newsList.size() ? null : newsList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonalNewsViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, which the lint suppression above permits.
            convertView = inflater.inflate(R.layout.item_draft, null);
            holder = new PersonalNewsViewHolder();
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.paragraphText = (TextView) convertView.findViewById(R.id.paragrahp_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.uploadIcon = (ImageView) convertView.findViewById(R.id.upload);
            convertView.setTag(holder);
        } else {
            holder = (PersonalNewsViewHolder) convertView.getTag();
        }
        // The item is read from the list directly rather than through getItem, so only positions
        // below getCount may be asked for.
        PersonalNews news = newsList.get(position);
        if(news.isDraft()) { // 本地草稿
            imageLoader.displayLocalFile(news.getCoverImage(), holder.coverImage);
        } else { // 远程图片
            // A non-draft cover is passed through AppHelper.toAbsoluteUrl before loading.
            imageLoader.displayWithCache(AppHelper.toAbsoluteUrl(news.getCoverImage()), holder.coverImage);
        }
        holder.titleText.setText(news.getTitle());
        // Only the first paragraph is used as the preview. With no paragraphs the preview is
        // cleared.
        if(news.getParagraphList().size() > 0) {
            holder.paragraphText.setText(news.getParagraphList().get(0).getContent());
        } else {
            holder.paragraphText.setText("");
        }
        // "1" shows the uploading icon, and "2" or "3" show the failure icon. Any other value
        // clears the icon. The status must not be null, because equals is called on it.
        if(news.getIsuploadsuccess().equals("1")) {
            holder.uploadIcon.setBackgroundResource(R.drawable.loging);
        } else if(news.getIsuploadsuccess().equals("2") || news.getIsuploadsuccess().equals("3")) {
            holder.uploadIcon.setBackgroundResource(R.drawable.update_fail);
        } else {
            // Resource 0 removes any icon left from a recycled row.
            holder.uploadIcon.setBackgroundResource(0);
        }
        holder.dateText.setText(news.getTime());
        return convertView;
    }

    /**
     * Holds a row's five views, so findViewById runs only when the row is first inflated.
     */
    class PersonalNewsViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView paragraphText;
        TextView dateText;
        ImageView uploadIcon;
    }

}
