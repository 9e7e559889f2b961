/*
 * Stands in for the page adapter base of the image slider the app was built with (a fork of
 * com.daimajia.slider whose API differs from the published library, so no registry serves it).
 * A PagerAdapter over a list of slide items: subclasses build each page in instantiateItem.
 */
package com.daimajia.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SliderAdapter extends PagerAdapter {

    protected final Context context;

    /**
     * The slide items, one page each.
     */
    public List list = new ArrayList();

    public SliderAdapter(Context context) {
        this.context = context;
    }

    void setList(List items) {
        list = items == null ? new ArrayList() : new ArrayList(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
