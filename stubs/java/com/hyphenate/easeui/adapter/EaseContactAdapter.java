// Stands in for EaseUI's com.hyphenate.easeui.adapter.EaseContactAdapter: a list of chat accounts,
// each row with its avatar and nickname, headed by its initial letter where a new letter starts. The
// row layout is the one given, or ease_row_contact when it is 0.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
    private final int layout;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.layout = resource != 0 ? resource : R.layout.ease_row_contact;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        EaseUser user = getItem(position);
        TextView header = (TextView) convertView.findViewById(R.id.header);
        if (header != null) {
            String letter = user.getInitialLetter();
            boolean startsLetter = letter != null
                    && (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter()));
            header.setVisibility(startsLetter ? View.VISIBLE : View.GONE);
            header.setText(letter);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(user.getNick());
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(avatar);
        return convertView;
    }
}
