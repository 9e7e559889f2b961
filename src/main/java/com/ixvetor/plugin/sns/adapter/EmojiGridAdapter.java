package com.ixvetor.plugin.sns.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvetor.plugin.sns.bean.Emojicon;
import com.ixvetor.plugin.sns.helper.DensityUtils;
import com.ixvetor.plugin.sns.widget.EmojiconEditText;

import java.util.List;

/**
 * One page of the emoticon panel. Tapping an emoticon puts its text into the edit text at the
 * cursor (replacing a selection).
 */
public class EmojiGridAdapter extends BaseAdapter {

    private Context context;
    private List<Emojicon> emojicons;
    private EmojiconEditText editText;

    public EmojiGridAdapter(Context context, List<Emojicon> emojicons, EmojiconEditText editText) {
        this.context = context;
        this.emojicons = emojicons;
        this.editText = editText;
    }

    @Override
    public int getCount() {
        return emojicons.size();
    }

    @Override
    public Object getItem(int position) {
        return emojicons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = DensityUtils.dp2px(context, 40);
            int padding = DensityUtils.dp2px(context, 6);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setPadding(padding, padding, padding, padding);
        }
        final Emojicon emojicon = emojicons.get(position);
        imageView.setImageResource(emojicon.getResourceId());
        imageView.setContentDescription(emojicon.getReplaceText());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int start = Math.max(editText.getSelectionStart(), 0);
                int end = Math.max(editText.getSelectionEnd(), 0);
                editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getReplaceText());
            }
        });
        return imageView;
    }
}
