package com.ixvetor.libs.base.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixvetor.libs.utils.ActivityStack;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's activities. onCreate runs, in this order: preInit, setContentView with
 * getLayoutId, view binding, handleBundle (with the saved state), initViews, initListeners and
 * initData. An activity that declares @Subscribe methods is registered on the default EventBus until
 * it is destroyed; every activity is on the ActivityStack while it lives.
 */
public abstract class BaseActivity extends SupportActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        context = this;
        preInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        handleBundle(savedInstanceState);
        initViews();
        initListeners();
        initData();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Runs before the layout is set.
     */
    protected void preInit() {
    }

    /**
     * Runs once the views are bound; savedInstanceState is null on first creation.
     */
    public void handleBundle(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * Adds fragment to containerId as the root fragment of this activity.
     */
    public void addFragment(int containerId, SupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }
}
