/*
 * Fills a grid of checkbox labels in one of four modes chosen by the integer type. Types 6 and 4
 * draw read-only white labels from labels and from selectedNames. Type 7 draws clickable labels
 * from labels, checked when they appear in checkedNames. Any other type draws clickable Interest
 * entries, checked when their name appears in selectedNames. setData can switch the mode and swap
 * the matching list, and getCount reads the same list that getView uses for each type.
 */
package com.ixvetor.news.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.Hobby;

import java.util.ArrayList;
import java.util.List;

public class HobbyLabelAdapter extends BaseAdapter {

    private View.OnClickListener clickListener;
    private List<String> checkedNames;
    private List<String> selectedNames;
    private Context context;
    private int type;
    private List<Hobby.Interest> interests = new ArrayList<>();
    private List<String> labels = new ArrayList<>();

    /**
     * With type 4 the list becomes selectedNames, otherwise it becomes labels. Either way it is
     * cast to ArrayList, so any other List class throws ClassCastException here.
     */
    public HobbyLabelAdapter(Context context, List list,
                             View.OnClickListener clickListener,
                             int type) {
        this.type = type;
        if (4 == type) {
            selectedNames = (ArrayList<String>)list;
        } else {
            labels = (ArrayList<String>)list;
        }
        this.context = context;
        this.clickListener = clickListener;
    }

    public HobbyLabelAdapter(Context context, ArrayList<Hobby.Interest> interests,
                             View.OnClickListener clickListener, ArrayList<String> selectedNames, int type) {
        this.type = type;
        this.context = context;
        this.interests = interests;
        this.selectedNames = selectedNames;
        this.clickListener = clickListener;
    }

    /**
     * Fills labels and checkedNames, the pair that type 7 reads; the labels list must be an
     * ArrayList because of the cast.
     */
    public HobbyLabelAdapter(Context context, List interests,
                             List<String> checks,
                             View.OnClickListener clickListener, int type) {
        this.type = type;
        labels = (ArrayList<String>)interests;
        checkedNames = checks;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Types other than 6, 4 and 7 change only the mode and leave every list as it was before the
     * refresh.
     */
    public void setData(List<String> list, int type) {
        this.type = type;
        if (6 == this.type) {
            labels = list;
        } else if (4 == this.type) {
            selectedNames = list;
        } else if (7 == this.type) {
            checkedNames = list;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (6 == type || 7 == type) {
            return labels.size();
        }
        if (4 == type) {
            return selectedNames.size();
        }

        return interests.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, so no checked state or listener carries over from
        // another position. This is why checkboxes here are only ever set checked and never
        // cleared.
        view = LayoutInflater.from(context).inflate(R.layout.item_edit_info_lable, null);
        CheckBox checkBox = (CheckBox)view.findViewById(R.id.cb_lable);
        String str;
        if (6 == type) {
            checkBox.setBackgroundResource(R.drawable.ic_bg_lable);
            checkBox.setTextColor(context.getResources().getColor(R.color.white));
            checkBox.setEnabled(false);
            checkBox.setText(labels.get(i));
        } else if (4 == type) {
            checkBox.setTextColor(context.getResources().getColor(R.color.white));
            checkBox.setBackgroundResource(R.drawable.ic_bg_lable);
            checkBox.setEnabled(false);
            checkBox.setText(selectedNames.get(i));
        } else if (7 == type) {
            str = labels.get(i);
            checkBox.setText(str);
            // The clicked CheckBox and its label string are stored as tags, so the shared click
            // listener can tell which label was toggled.
            checkBox.setTag(R.id.check_box, checkBox);
            checkBox.setTag(R.id.transmit_model, str);
            checkBox.setOnClickListener(clickListener);
            checkBox.setEnabled(true);
            checkBox.setBackgroundResource(R.drawable.selector_text_bg);
            checkBox.setTextColor(context.getResources().getColorStateList(R.color.selector_bg_text_sex));
            // Every entry is compared without stopping early, so duplicates in checkedNames only
            // check the box again.
            for (int ii = 0;ii < checkedNames.size(); ii++) {
                if (str.equals(checkedNames.get(ii))) {
                    checkBox.setChecked(true);
                }
            }
        } else {
            final Hobby.Interest interest = interests.get(i);
            checkBox.setText(interest.interestName);
            checkBox.setTag(R.id.check_box, checkBox);
            // In this mode the tag carries the Interest object itself rather than its name.
            checkBox.setTag(R.id.transmit_model, interest);
            checkBox.setOnClickListener(clickListener);
            checkBox.setEnabled(true);
            checkBox.setBackgroundResource(R.drawable.selector_checkbox_choose);
            checkBox.setTextColor(context.getResources().getColorStateList(R.color.selector_bg_text));
            for (int ii = 0; ii < selectedNames.size(); ii++) {
                str = selectedNames.get(ii);
                if (interest.interestName.equals(str)) {
                    checkBox.setChecked(true);
                }
            }
        }
        return view;
    }

}
