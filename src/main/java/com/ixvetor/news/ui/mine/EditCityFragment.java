/*
 * Lets the user pick a region from a list grouped by letter and sends the chosen code back to the
 * fragment that opened it. onBindView builds the grouped RecyclerView adapter and the flat search
 * adapter. onInit reads the type, sets the title and asks GetCountyAreaPresenter for data, which
 * arrives in onCountriesReceived. Typing switches between the grouped list and a list of matching
 * nations, and the side bar scrolls the grouped list to a letter. Clicking a row hides the
 * keyboard, passes the row's tag to the target fragment's onActivityResult and pops back.
 */
package com.ixvetor.news.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CountryCallback;
import com.ixvetor.news.entities.Country;
import com.ixvetor.news.presenter.GetCountyAreaPresenter;
import com.ixvetor.news.ui.adapters.CountryAdapter;
import com.ixvetor.news.ui.adapters.CountryNameAdapter;
import com.ixvetor.news.widgets.MyListView;
import com.ixvetor.news.widgets.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择页面
 */
@SuppressLint("NewApi")
public class EditCityFragment extends ToolBarFragment implements View.OnClickListener, CountryCallback {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.fl_list)
    FrameLayout flList;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.lv_search)
    MyListView lvSearch;
    private GetCountyAreaPresenter presenter;
    private List<Country> countries = new ArrayList<>();
    private List<Country.Nation> searchResults = new ArrayList<>();
    private CountryAdapter cityAdapter;
    private CountryNameAdapter searchAdapter;
    private int type;

    /**
     * type is used twice: it is stored under "typt" and also set as the target fragment's request
     * code, so the caller gets it back in onActivityResult.
     */
    public static EditCityFragment newInstance(ToolBarFragment targetFrg, int type) {
        Bundle args = new Bundle();
        args.putInt("typt", type);
        EditCityFragment fragment = new EditCityFragment();
        fragment.setTargetFragment(targetFrg, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing without a target fragment. Otherwise the string goes under "strResult", and the
     * request code is the type given to newInstance.
     */
    private void returnResult(int resultCode, String s) {
        if (getTargetFragment() == null) return;
        Intent intent = new Intent();
        intent.putExtra("strResult", s);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }

    /**
     * Case-sensitive substring match on cacChineseName across every nation of every country, kept
     * in list order. Nations with an empty or null name are skipped.
     */
    private List<Country.Nation> searchNations(String target) {
        List<Country.Nation> list = new ArrayList<>();
        for (Country country : countries) {
            for (Country.Nation nation : country.item) {
                if (!TextUtils.isEmpty(nation.cacChineseName)) {
                    if (nation.cacChineseName.contains(target)) {
                        list.add(nation);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Types 3 and 2 get their own titles; any other value, including the default -1, keeps the
     * existing title.
     */
    private void initCityData() {
        if (3 == type) {
            setTitleText(getString(R.string.edit_country));
        } else if (2 == type) {
            setTitleText(getString(R.string.edit_nationality));
        }
        presenter = new GetCountyAreaPresenter(this);
        presenter.getCountyArea();
    }

    private void setupListeners() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = cityAdapter.findPositionByLetter(s.charAt(0));
                // -1 means no entry starts with that letter, so the list is not scrolled.
                if (position != -1) {
                    rvCity.scrollToPosition(position);
                }

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text with matches shows the search list filled with them. Text with no matches
                // falls back to the grouped list. Empty text shows the grouped list, reloaded with
                // all countries, once any have arrived, and shows the search view before that.
                String keyword = etSearch.getText().toString();
                if (keyword.length() > 0) {
                    searchResults = searchNations(keyword);
                    if (searchResults.size() > 0) {
                        showSearchResults();
                        searchAdapter.setNations(searchResults);
                    } else {
                        showCityList();
                    }
                } else {
                    if (countries.size() > 0) {
                        showCityList();
                        cityAdapter.setCountries(countries);
                    } else {
                        showSearchResults();
                    }
                }
            }


        });

    }

    private void showSearchResults() {
        flList.setVisibility(View.GONE);
        lvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_city;
    }

    @Override
    protected void onBindView(View v) {
        super.onBindView(v);
        // The side bar shows the touched letter in the dialog TextView.
        sideBar.setTextView(dialog);
        cityAdapter = new CountryAdapter(context, countries, this);
        rvCity.setLayoutManager(new LinearLayoutManager(context));
        rvCity.setAdapter(cityAdapter);
        searchAdapter = new CountryNameAdapter(context, searchResults, this);
        lvSearch.setAdapter(searchAdapter);
    }

    @Override
    public void onCountriesReceived(List<Country> countries) {
        this.countries.addAll(countries);
        cityAdapter.setCountries(this.countries);
    }

    @Override
    protected void onInit() {
        // Falls back to -1 when no "typt" argument is set, which leaves the title unchanged.
        type = getArguments().getInt("typt", -1);
        initCityData();
        setupListeners();
    }

    public void showCityList() {
        flList.setVisibility(View.VISIBLE);
        lvSearch.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
            case R.id.tv_country: {
                //隐藏键盘
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // The tag under R.id.id is cast to String; a missing tag yields null. The result
                // code sent is always 0.
                String cityCode = (String) v.getTag(R.id.id);
                returnResult(0, cityCode);
                popBack();
                break;
            }
        }
    }
}
