package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments. The layout from getLayoutId is inflated and bound, then, once the
 * view is created: handleBundle (with the saved state), initView(View), initView(), initListeners
 * and initData. Where the screens use several names for one hook, each name is kept and calls the
 * next. A fragment that declares @Subscribe methods is registered on the default EventBus until it
 * is destroyed.
 */
public abstract class BaseFragment extends SupportFragment {

    protected Context context;
    protected Context mContext;
    protected InputMethodManager inputMethodManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Inflates the fragment's layout.
     */
    View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleBundle(savedInstanceState);
        initView(view);
        initView();
        initListeners();
        initData(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Runs once the views are bound; savedInstanceState is null on first creation.
     */
    public void handleBundle(Bundle savedInstanceState) {
    }

    protected void initView(View view) {
        initViews(view);
    }

    protected void initViews(View view) {
        initViews2(view);
    }

    protected void initViews2(View view) {
        onViewCreated(view);
    }

    protected void onViewCreated(View view) {
        onBindView(view);
    }

    protected void onBindView(View view) {
    }

    protected void initView() {
        initViews();
    }

    protected void initViews() {
        onInit();
    }

    protected void onInit() {
    }

    protected void initListeners() {
    }

    protected void initData(Bundle savedInstanceState) {
        initPresenter();
    }

    protected void initPresenter() {
        initData();
    }

    protected void initData() {
        loadData();
    }

    protected void loadData() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoad();
    }

    /**
     * Runs once, the first time the fragment is visible.
     */
    protected void lazyLoad() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return handleBackPressed();
    }

    /**
     * Back press offered to this fragment; true when it has handled it.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Adds fragment to a container of this fragment's layout.
     */
    public void addFragment(int containerId, SupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }

    /**
     * Adds the fragments to one container of this fragment's layout, showing the one at showIndex.
     */
    public void addFragments(int containerId, int showIndex, SupportFragment... fragments) {
        loadMultipleRootFragment(containerId, showIndex, fragments);
    }

    /**
     * Shows fragment and hides the others in its container.
     */
    public void showFragment(SupportFragment fragment) {
        showHideFragment(fragment);
    }

    /**
     * Opens fragment over this one.
     */
    public void startFragment(SupportFragment fragment) {
        start(fragment);
    }

    /**
     * Closes this page: pops it, or finishes the activity when it is the activity's only page.
     */
    public void closePage() {
        pop();
    }

    public void goBack() {
        closePage();
    }

    public void popBack() {
        closePage();
    }

    public void popFragment() {
        closePage();
    }

    public void finishFragment() {
        closePage();
    }

    public void finishScreen() {
        closePage();
    }

    public void hideKeyboard() {
        if (getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the view that has the focus.
     */
    public void showKeyboard() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            inputMethodManager.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The base shows no loading view of its own, so there is nothing to hide.
     */
    public void hideLoading() {
    }

    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
