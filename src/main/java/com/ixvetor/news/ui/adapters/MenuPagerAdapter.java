/*
 * Supplies one page fragment per menu entry, choosing the fragment class from the entry's
 * infoTypeId. Web types get web fragments built from the entry's URL, one type gets a video
 * fragment, and the rest get a news list whose sticky flag depends on the saved language and the
 * page index. updateData supplies the Context used for the language lookup and replaces the menu
 * list. The last fragment built is kept in currentFragment.
 */
package com.ixvetor.news.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.entities.InfoMenu;
import com.ixvetor.news.ui.home.HomeFragment2;
import com.ixvetor.news.ui.home.HomeWebFragment;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.ui.home.ShareWebFragment;
import com.ixvetor.news.ui.home.VideoFragment;

import java.util.List;

public class MenuPagerAdapter extends FragmentStateAdapter {

    private Context context;
    private List<InfoMenu> menus;
    private Fragment currentFragment;

    public MenuPagerAdapter(FragmentManager fm, List<InfoMenu> menus) {
        super(fm);
        this.menus = menus;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).getInfoTypeName();
    }


    @Override
    public Fragment createFragment(int position) {
        // Positions of size or more wrap around: with five menus, position 7 uses menu 2.
        int size = menus.size();

        InfoMenu menu = menus.get(position % size);
        // The branches test infoTypeId in turn against symposiumType, tthType, shipingType and
        // infoTypeClass3; every other id falls to the generic news fragment.
        if (menu.getInfoTypeName() != null && menu.getInfoTypeId().equals("symposiumType")) {

            currentFragment =  HomeWebFragment.newInstance(menu.getUrl(),false);

        } else if (menu.getInfoTypeBigId() != null && menu.getInfoTypeId().equals("tthType")) {

            currentFragment =  ShareWebFragment.newInstance(menu.getUrl(),true);

        } else if (menu.getInfoTypeBigId() != null && menu.getInfoTypeId().equals("shipingType")) {

            currentFragment =  VideoFragment.newInstance(menu.getInfoTypeId());

        } else if (menu.getInfoTypeId().equals("infoTypeClass3")) {

            // Language ids 1 and 7 count as Chinese, and only then does the first page get
            // showSticky true: language 7 gives true at position 0 and false at position 1.
            int languageId = PublicPrefs.getLanguageId(context);
            boolean isChineseLanguage = languageId == 1 || languageId == 7;
            boolean showSticky = isChineseLanguage && position == 0;
            currentFragment =  NewsHomeFragment.newInstance(menu.getInfoTypeId(), showSticky);
        } else {

            int languageId = PublicPrefs.getLanguageId(context);
            boolean isChineseLanguage = languageId == 1 || languageId == 7;
            boolean showSticky = isChineseLanguage && position == 0;
            currentFragment = HomeFragment2.newInstance(menu.getInfoTypeId(), showSticky);

        }
        return  currentFragment;

    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    /**
     * Stores the context that createFragment reads for the language id, so it has to run before
     * the news pages are built.
     */
    public void updateData(Context context, List<InfoMenu> menuList) {
        this.context = context;
        menus = menuList;

    }

}
