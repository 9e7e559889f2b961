/*
 * Pages through a given list of photo fragments, returning each by index, and takes the page count
 * from the list's size whenever the pager asks.
 */
package com.ixvetor.news.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixvetor.news.ui.home.NewsPhotoFragment;

import java.util.List;

public class NewsPhotoPagerAdapter extends FragmentStatePagerAdapter {
    
    private List<NewsPhotoFragment> fragments;

    public NewsPhotoPagerAdapter(FragmentManager fm, List<NewsPhotoFragment> fragments) {
    	super(fm);
    	this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance held in the list at that index.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
