/*
 * Pages through a fixed list of fragments with FragmentStateAdapter, returning the fragment stored
 * at each position.
 */
package com.ixvetor.news.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {

    List<Fragment> fragmentList ;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
         this.fragmentList = fragmentList;
    }


    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    /**
     * 返回页面切换的个数
     *
     */
    @Override
    public int getCount() {
        return fragmentList.size();
    }


    /**
     * Defers to PagerAdapter's default, which reports every page as unchanged, so
     * notifyDataSetChanged does not recreate pages that already exist.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
