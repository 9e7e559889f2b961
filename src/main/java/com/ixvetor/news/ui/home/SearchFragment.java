/*
 * Runs a search screen with a keyword box, a list of past keywords with a clear-history footer,
 * and a pull-to-refresh list of results. A keyword is submitted from the keyboard's search action
 * or by tapping a history entry. It is saved to history, the history panel is hidden and the
 * result list is refreshed through the loading listener registered in initViews. onRefresh asks
 * SearchPresenter for the first page, and onLoadMore asks for the next page after the last shown
 * item's id. onInfomationsReceived reads the shared loadingMore flag to decide whether to replace
 * or append. The scan icon requests camera permission and opens the QR scanner once it is granted.
 */
package com.ixvetor.news.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.base.ui.adapter.viewholder.ItemClickListener;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionHelper;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.widgets.MenuDialog;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.InfomationCallback;
import com.ixvetor.news.config.ServerConfig;
import com.ixvetor.news.prefs.NewsListPrefs;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.entities.InfomationBean;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.SearchPresenter;
import com.ixvetor.news.ui.adapters.HistorySearchAdapter;
import com.ixvetor.news.ui.adapters.InfoListAdapter2;
import com.ixvetor.news.ui.socialcontact.ScanQrcodeActivity;
import com.ixvetor.news.widgets.AllClearEditText;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends ToolBarFragment
        implements View.OnClickListener, ItemClickListener, PermissionHelper.PermissionCallback, InfomationCallback, XRecyclerView.LoadingListener {


    @BindView(R.id.action_bar_back)
    ImageView actionBarBack;
    @BindView(R.id.et_search)
    AllClearEditText etSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.recyclerview)
    PullView mPullView;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_bottom_history)
    LinearLayout llBottomHistory;

    /**
     * Taken from the system service once in initViews.
     */
    private InputMethodManager inputMethodManager;
    private ForegroundColorSpan highlightSpan;
    private SearchPresenter searchPresenter;
    private PermissionHelper permissionHelper;
    private HistorySearchAdapter historyAdapter;
    private List<String> historyKeywords = new ArrayList<>();
    /**
     * Kept in step with the adapter's list so that openNewsItem can map a clicked position to its
     * bean.
     */
    private List<InfomationBean> searchResults = new ArrayList<>();
    /**
     * Holds the last submitted text rather than the live box text, so paging keeps using the
     * submitted keyword even if the box is edited afterwards.
     */
    private String searchKeyword;
    /**
     * Set true by onLoadMore and false by onRefresh, then read when results arrive to choose
     * between appending and replacing.
     */
    private boolean loadingMore;
    private InfoListAdapter2 resultAdapter;
    /**
     * Read from the arguments in initViews and passed with every search request.
     */
    private int searchType;

    /**
     * Stores the type under "search_type", which initViews reads back, so the fragment must be
     * created here for getArguments() to be non-null.
     */
    public static SearchFragment newInstance(int type) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("search_type", type);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_search;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Copies the tapped entry into the box first, because performSearch reads its keyword from
        // there.
        if (null != historyKeywords) {
            etSearch.setText(historyKeywords.get(position));
            performSearch();
        }
    }

    @Override
    public void onInfomationsReceived(List<InfomationBean> informations) {
        // Both spinners are stopped whatever arrives; the null check covers a callback that comes
        // after the views were unbound.
        if (null != mPullView) {
            mPullView.refreshComplete();
            mPullView.loadMoreComplete();
        }

        // An empty page leaves both lists untouched, so an empty load-more keeps the items already
        // shown and only shows a toast.
        if (informations.size() > 0) {
            if (loadingMore) {
                resultAdapter.getList().addAll(informations);
            } else {
                resultAdapter.getList().clear();
                resultAdapter.getList().addAll(informations);
            }
            if (!loadingMore) {
                searchResults.clear();
            }
            searchResults.addAll(informations);
            if (informations.size() > 0) {
                // Highlight terms come from the first item of each non-empty page and apply to the
                // whole list.
                ArrayList<String> words = (ArrayList<String>) informations.get(0).getWords();
                if (null != words)
                    resultAdapter.setHighlightWords(words);
            }
            resultAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(context, getString(R.string.load_empty));
        }
    }

    @Override
    protected void initViews() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setCallback(this);
        // The presenter is created before any view can trigger a search.
        searchPresenter = new SearchPresenter(this);

        // Requires the arguments set by newInstance.
        searchType = getArguments().getInt("search_type");
        inputMethodManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
        highlightSpan = new ForegroundColorSpan(getResources().getColor(R.color.p_bg_color));
        actionBarBack.setVisibility(View.GONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return false;
            }
        });

        PermissionUtils.setupToolbar(getToolbarLayout(), getActivity());

        mPullView.setLayoutManager(new LinearLayoutManager(context));
        mPullView.setLoadingListener(this);

        // searchKeyword is still null here; performSearch sets the real keyword on the adapter
        // before each search.
        resultAdapter = new InfoListAdapter2(context, new ArrayList<InfomationBean>(), searchKeyword);
        resultAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openNewsItem(position);
            }
        });
        mPullView.setAdapter(resultAdapter);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new HistorySearchAdapter(context, historyKeywords);
        historyAdapter.setItemClickListener(this);
        // The footer carries the clear-history button whose clicks reach onClick in this class.
        historyAdapter.setFootView(createHistoryFooter());
        rvHistory.setAdapter(historyAdapter);
        // Stored history is loaded only when the preferences return a list.
        if (null != SearchPrefs.getSearchHistory()) {
            historyAdapter.setList(SearchPrefs.getSearchHistory());
        }

    }

    @Override
    public void onResultSuccess(int requestType, List<String> deniedPerms) {
        // Called by PermissionHelper once the camera request from the scan icon is granted.
        startActivity(new Intent(context, ScanQrcodeActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required; without it the helper never calls onResultSuccess.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResultFailed(int requestType, List<String> deniedPerms) {

    }

    @Override
    public void onLoadMore() {
        // Set before the request so the reply is appended rather than replacing the list.
        loadingMore = true;
        List<InfomationBean> list = resultAdapter.getList();
        // The last shown item's id works as the paging cursor, so the next page starts after it.
        String lastId = list.get(list.size() - 1).getInfoCentreId();
        if (null != searchKeyword && !TextUtils.isEmpty(searchKeyword)) {
            searchPresenter.search(searchKeyword, lastId, searchType);
        }
    }

    @Override
    public void onRefresh() {
        loadingMore = false;
        // No request is made until a non-empty keyword has been submitted; the empty cursor asks
        // for the first page.
        if (null != searchKeyword && !TextUtils.isEmpty(searchKeyword)) {
            searchPresenter.search(searchKeyword, "", searchType);
        }
    }

    private void openNewsItem(int position) {
        if (searchResults.size() == 0)
            return;
        InfomationBean bean = searchResults.get(position);

        // Promotions open in a web page using the content field as the URL; otherwise items
        // flagged with images open the photo detail screen by id only, and the rest open their
        // content as a news URL.
        if (TextUtils.equals("1", bean.getIsPromotion())) {
            Bundle params = new Bundle();
            params.putString("url", bean.getInfoContent());
            params.putBoolean("isShowSettingInShare", false);
            params.putString("state", "1");
            Navigator.openWeb(context, params);
        } else {
            if (TextUtils.equals("1", bean.getHasImg())) {
                NewsDetailsData data = new NewsDetailsData();
                data.setInfoCentreId(bean.getInfoCentreId());
                NewsPhotoDetailActivity.start(context, data);
            } else {
                Navigator.openNewsUrl(context, bean.getInfoContent());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear_history:
                // Clears both the stored history and the in-memory list before redrawing.
                SearchPrefs.clearSearchHistory();
                historyKeywords.clear();
                historyAdapter.notifyDataSetChanged();
                break;
        }
    }

    private View createHistoryFooter() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.footer_search_history, mPullView, false);
        View clearBtn = view.findViewById(R.id.tv_clear_history);
        clearBtn.setOnClickListener(this);

        return view;
    }

    @OnClick({R.id.tv_cancle, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Cancel only calls hideKeyboard; the text and results stay as they are.
                hideKeyboard();
                break;
            case R.id.iv_scan:
                // Request code 0 comes back in onResultSuccess, which opens the scanner without
                // checking the code.
                permissionHelper.requestPermissions(0, Manifest.permission.CAMERA);
                break;
        }
    }

    private void performSearch() {
        searchKeyword = etSearch.getText().toString();
        // The adapter gets the keyword even when it is empty, but an empty keyword starts nothing
        // else.
        resultAdapter.setKeyword(searchKeyword);
        if (!TextUtils.isEmpty(searchKeyword)) {
            SearchPrefs.saveSearchHistory(searchKeyword);
            // Hiding the history panel reveals the result list for the new search.
            llBottomHistory.setVisibility(View.GONE);
            // Hidden keyword opens a server switcher in debuggable builds only
            if (searchKeyword.equals("bbnnmmm")
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                final String[] hosts = new String[]{"www.news.example", "203.0.113.1:8081", "192.168.0.188:8888", "192.168.0.180:8888", "192.168.0.193:8888", "192.168.0.111:8888","192.168.0.154:8888","192.168.0.121:8888","203.0.113.2:8081","203.0.113.3:8081","203.0.113.4:8081","203.0.113.5:8081"};
                MenuDialog dialog = MenuDialog.newInstance(hosts, new String[]{"取消"}, 17, R.color.black);
                dialog.setOnMenuItemClickListener(new MenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Any index at or past hosts.length, such as the extra option, changes
                        // nothing.
                        if (which < hosts.length) {
                            String newHost;
                            if (hosts[which].contains("www.news.example")) {
                                newHost = "https://" + hosts[which] + "/mobile/";
                            } else {
                                newHost = "http://" + hosts[which] + "/mobile/";
                            }
                            ServerConfig.host = hosts[which];
                            NetConfig.getInstance().setBaseUrl(newHost);
                            ToastUtils.show(context, newHost);
                            // Stored user data and news lists are cleared after the switch, so
                            // nothing saved under the previous host is reused.
                            UserPrefs.clearUser(context);
                            NewsListPrefs.clearAll(context);
                        }
                    }
                });
                // Requires the fragment's context to be an Activity.
                dialog.show((Activity) context);

                hideKeyboard();
            } else {
                // The refresh goes to onRefresh, which sends the first-page request.
                mPullView.refresh();
            }
        }
    }
}
