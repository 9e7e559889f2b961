/*
 * Lets the user pick an area-code entry from an alphabetical list. onInit parses the entries from
 * a string resource, sorts them by signature and hands them to CountryCodeAdapter. The search box
 * filters the adapter as its text changes, and the alphabet bar jumps the list to a letter's first
 * row. Picking a row posts a NewAppActionEvent carrying the chosen CountryCode on the default
 * EventBus and pops the fragment, so the result goes to subscribers rather than to a target
 * fragment.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.widgets.alphabetbar.AlphabetScrollBar;
import com.ixvetor.libs.widgets.alphabetbar.OnLetterSelectedListener;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.CountryCode;
import com.ixvetor.news.events.NewAppActionEvent;
import com.ixvetor.news.ui.adapters.CountryCodeAdapter;
import com.ixvetor.news.ui.listener.PositionCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 区号选择页面
 */
public class CountryCodeFragment extends ToolBarFragment implements TextWatcher, OnLetterSelectedListener {
    @BindView(R.id.citylist_search)
    EditText mCitylistSearch;
    @BindView(R.id.base_list)
    ListView mBaseList;
    @BindView(R.id.address_scrollbar)
    AlphabetScrollBar mAddressScrollbar;
    private List<CountryCode> countryCodes = new ArrayList<>();
    private CountryCodeAdapter adapter;

    /**
     * The arguments Bundle is empty; the fragment needs no input.
     */
    public static CountryCodeFragment newInstance() {
        Bundle args = new Bundle();
        CountryCodeFragment fragment = new CountryCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_countrycode;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit passes the whole current text to the adapter's filter. The before and during
        // callbacks do nothing.
        adapter.filter(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onInit() {
        setTitleText(context.getString(R.string.area));
        // The resource is a comma-separated list of colon-separated triples. For an entry
        // "p:q:rs", the CountryCode gets "q" (not trimmed), "p", the char 'r' and "rs". An entry
        // with fewer than three parts, or with an empty third part, throws here.
        String countryCodeStr = getString(R.string.country_code).trim();
        String[] codes = countryCodeStr.split(",");
        for (String s : codes) {
            String[] ss = s.trim().split(":");
            CountryCode countryCode = new CountryCode(ss[1], ss[0].trim(), ss[2].trim().charAt(0), ss[2].trim());
            countryCodes.add(countryCode);
        }
        // Sorting by getSignature fixes the order the adapter shows, and the position callback
        // below indexes into this same list.
        Collections.sort(countryCodes, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                CountryCode cc0 = (CountryCode) arg0;
                CountryCode cc1 = (CountryCode) arg1;
                return cc0.getSignature().compareTo(cc1.getSignature());
            }
        });
        adapter = new CountryCodeAdapter(context, countryCodes);
        adapter.setListener(new PositionCallback() {
            @Override
            public void onPosition(int position) {
                // The position is looked up in countryCodes, the full sorted list, and that entry
                // is posted before the fragment is popped.
                EventBus.getDefault().post(new NewAppActionEvent(NewAppActionEvent.EventType.Action_CountryCode, countryCodes.get(position)));
                popBack();
            }
        });
        mBaseList.setAdapter(adapter);
        mCitylistSearch.addTextChangedListener(this);
        mAddressScrollbar.setOnScrollLocation(this);
    }

    @Override
    public void onLetterSelected(String letterSelected) {
        // The first char is read before any check, so an empty letter string throws
        // StringIndexOutOfBoundsException.
        char nameChar = letterSelected.charAt(0);
        // A letter equal to the scroll_bar_search string scrolls to the top instead of searching
        // the catalogs.
        if (getString(R.string.scroll_bar_search).equals(letterSelected)) {
            mBaseList.setSelection(0);
        } else {
            int[] catalogs = adapter.getCatalogs();
            if (catalogs != null) {
                // Scans linearly for the first catalog value equal to the letter's char code. For
                // catalogs {65, 65, 66} and "B" (66), it selects row 2 plus the header count. If
                // nothing matches, the list stays where it is.
                for (int i = 0; i < catalogs.length; i++) {
                    int index = catalogs[i];
                    if (index == nameChar) {
                        mBaseList.setSelection(i + mBaseList.getHeaderViewsCount());
                        return;
                    }
                }
            }
        }
    }
}
