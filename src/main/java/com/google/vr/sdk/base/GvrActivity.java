/*
 * Binds one GvrView to an Activity. setContentView or setGvrView sends the view through
 * setGvrViewAndMode, which updates VR mode, decides whether volume keys count as triggers, and
 * routes the view's trigger callback to onCardboardTrigger. Lifecycle callbacks are passed on to
 * the view, a window-mode helper and a lifecycle helper, and onDestroy detaches the listener and
 * shuts the view down. The window-mode helper is created in onCreate, so onResume and
 * onWindowFocusChanged rely on onCreate having run first.
 */
package com.google.vr.sdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.sdk.activity.ActivityLifecycleHelper;
import com.google.vr.cardboard.VrModeUtils;
import com.google.vr.cardboard.WindowModeHelper;

/**
 * Base activity that handles lifecycle and trigger events on behalf of a single GvrView.
 */
public class GvrActivity extends Activity {
    private final ActivityLifecycleHelper lifecycleHelper = new ActivityLifecycleHelper(this);
    private GvrView gvrView;
    private WindowModeHelper cardboardHelper;
    private boolean volumeKeyTriggers;

    // Volume up (24) and volume down (25) act as triggers while enabled.
    private boolean isVolumeKeyTrigger(int keyCode) {
        return this.volumeKeyTriggers && (keyCode == 24 || keyCode == 25);
    }

    public void onCardboardTrigger() {
    }

    public void setGvrView(GvrView gvrView) {
        setGvrViewAndMode(gvrView, true);
    }

    public void setGvrViewAndMode(GvrView newGvrView, boolean stereoMode) {
        // Rebinding the same view does nothing; otherwise the old view's listener is cleared
        // first, so a replaced view no longer calls back into this activity.
        if (this.gvrView != newGvrView) {
            if (this.gvrView != null) {
                this.gvrView.setOnCardboardTriggerListener(null);
            }

            this.gvrView = newGvrView;
            boolean newGvrViewPresent = newGvrView != null;
            boolean supportsVolumeKeyTrigger =
                    VrModeUtils.updateVrMode(this, newGvrViewPresent, stereoMode ? 1 : 0);
            // Volume keys act as triggers only when the VR mode update reports support and a view
            // is present, so passing null turns them off.
            this.volumeKeyTriggers = supportsVolumeKeyTrigger && newGvrViewPresent;

            if (newGvrView != null) {
                newGvrView.setOnCardboardTriggerListener(new Runnable() {
                    @Override
                    public void run() {
                        onCardboardTrigger();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this runs before any
        // setContentView call.
        requestWindowFeature(1);
        this.cardboardHelper = new WindowModeHelper(getWindow());
    }

    @Override
    protected void onDestroy() {
        if (this.gvrView != null) {
            this.gvrView.setOnCardboardTriggerListener(null);
            this.gvrView.shutdown();
            this.gvrView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While triggers are on, returning true consumes both down and up events for volume keys,
        // so the system volume is not changed; every other key goes to the default handler.
        return isVolumeKeyTrigger(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return isVolumeKeyTrigger(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (this.gvrView != null) {
            this.gvrView.onPause();
        }

        this.lifecycleHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.gvrView != null) {
            this.gvrView.onResume();
        }

        this.cardboardHelper.refresh();
        this.lifecycleHelper.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.cardboardHelper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setContentView(View view) {
        // Any GvrView passed as content is bound in stereo mode before it is attached to the
        // window.
        if (view instanceof GvrView) {
            setGvrView((GvrView) view);
        }

        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (view instanceof GvrView) {
            setGvrView((GvrView) view);
        }

        super.setContentView(view, params);
    }
}
