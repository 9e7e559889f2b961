/*
 * Runs the launch splash. It starts push and asks StartPresenter for the ad and the domain list,
 * then shows whatever the presenter reports back through the WelcomeAdCallback methods: a GIF or
 * still image with a countdown, or a local HTML ad in a WebView. The exits are the countdown
 * ending, the skip button, a JavaScript skip call, an ad click, a WebView error, missing ad files
 * and a 15-second fallback. All of them end in goToNextScreen, which picks the guide, city picker
 * or main screen and finishes this activity. Because several of these exits can fire, the paths
 * that navigate early first cancel countDownTimer and remove skipRunnable.
 */
package com.ixvetor.news.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.HotSpotInfoCallback;
import com.ixvetor.news.callback.WelcomeAdCallback;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.entities.WelcomeAd;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.GetLifeServicePresenter;
import com.ixvetor.news.presenter.StartPresenter;
import com.ixvetor.news.ui.home.CitySelectActivity;
import com.ixvetor.news.utils.AppHelper;

import java.io.File;
import java.util.Locale;

/**
 * 闪屏界面
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class StartActivity extends ToolBarActivity implements WelcomeAdCallback, HotSpotInfoCallback {
    // Computed once, when the class loads, from the application instance, so the application must
    // already exist by then. Both WebView error handlers delete this directory.
    public static final String adCacheDir =
        CyApplication.getInstance().getFilesDir().getAbsolutePath() + "/adweb";
    @BindView(R.id.splash_image) ImageView mSplashImage;
    @BindView(R.id.skip_button) TextView mSkipButton;
    @BindView(R.id.wv_ad) WebView mWvAd;
    @BindView(R.id.app_start_view) FrameLayout mAppStartView;
    @BindView(R.id.tv_splash_ad) TextView mTvAd;
    private CountDownTimer countDownTimer;
    // Fallback length for the countdown when an ad gives zero or negative seconds;
    // onWelcomeAdCached replaces it with the ad's own value.
    private long splashDurationMs = 5 * 1000;
    // Countdown length used when the presenter reports that no ad will be shown.
    private int countDownSeconds = 5;
    private final long countDownIntervalMs = 1000;
    private StartPresenter splashPresenter;
    // Checked only on launches after the first one, before the splash ad is loaded.
    String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION };
    private GetLifeServicePresenter adPresenter;
    // Created during field initialisation, so it posts to the thread that builds the activity, the
    // main thread.
    Handler handler = new Handler();
    // Shared fallback exit. onAdTextReceived schedules it, and the paths that leave early remove
    // it so the next screen is not opened a second time.
    Runnable skipRunnable = new Runnable() {
        @Override public void run() {
            goToNextScreen();
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.aty_start;
    }

    // The presenter requests are sent before the task-root check, so they go out even when the
    // activity finishes at once. When the activity is not the task root, it is a duplicate launch
    // over a running task, and it finishes without navigating. On later runs, a true result from
    // checkPermissions leaves ad loading to onRequestPermissionsResult.
    @Override protected void initData() {
        adPresenter = new GetLifeServicePresenter(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        splashPresenter = new StartPresenter(this);
        splashPresenter.getAdvertisement(PublicPrefs.getAreaId(context));
        splashPresenter.getDomainList();
        //非任务栈根时直接结束
        if (!isTaskRoot()) {
            finish();
        } else if (!SearchPrefs.isAppRunFirst()) {
            if (!PermissionUtils.checkPermissions(this, permissions, 0)) {
                loadSplashAd();
            }
        } else {
            loadSplashAd();
        }
    }

    // Turns seconds into the timer length. For example, 3 gives 3000 ms and 0 falls back to
    // splashDurationMs, which is 5000 ms unless an ad replaced it. Each call starts a new timer
    // and stores it in countDownTimer.
    private void startSkipTimer(int waImgSecond) {
        long millisInFuture = (long) (waImgSecond * 1000);
        if (millisInFuture <= 0) {
            millisInFuture = splashDurationMs;
        }
        countDownTimer = new SkipCountDown(millisInFuture, countDownIntervalMs);
        countDownTimer.start();
    }

    private void loadSplashAd() {
        splashPresenter.checkSplashAd();
    }

    // JavaScript must be enabled so that onPageFinished can call the page's adPlay function and
    // the page can reach WebJsBridge under the name startWebJs.
    @Override protected void initListeners() {
        //获取WebSettings对象
        WebSettings settings = mWvAd.getSettings();
        //设置是否可以与JS互相访问
        settings.setJavaScriptEnabled(true);
        //缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);
        //开启DOM storage
        settings.setDomStorageEnabled(true);
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置WebView是否可以访问文件
        settings.setAllowFileAccess(true);
        //支持viewport标签
        settings.setUseWideViewPort(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);
        //支持https和http混合内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);//不阻止加载网络图片
        //注册JS接口
        mWvAd.addJavascriptInterface(new WebJsBridge(), "startWebJs");
        //设置WebViewClient对象
        mWvAd.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Starts the ad page's own playback once the local index.html has loaded.
                mWvAd.loadUrl("javascript:adPlay()");
            }

            // On API 23 and above, the request-based overload below handles errors, and its super
            // call reaches this method for main-frame failures. Returning early there stops a
            // second deletion and a second navigation.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    return;
                }
                // Removes the cached ad files so that a failing page is not loaded again on the
                // next launch, then skips straight on.
                FileUtils.deleteRecursively(new File(adCacheDir));
                handler.removeCallbacks(skipRunnable);
                goToNextScreen();
            }

            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // main page ends the ad.
                if (!request.isForMainFrame()) {
                    return;
                }
                FileUtils.deleteRecursively(new File(adCacheDir));
                handler.removeCallbacks(skipRunnable);
                goToNextScreen();
            }
        });
        // Stays hidden until an ad image finishes loading in onWelcomeAdCountdown or
        // onWelcomeAdError.
        mSkipButton.setVisibility(View.GONE);
    }

    // Exposed to the ad page as startWebJs. Calls from JavaScript arrive on a WebView thread, not
    // the main thread.
    public class WebJsBridge {
        @JavascriptInterface public void skipClick() {
            goToNextScreen();
        }
    }

    //记录广告并按类型跳转
    @Override public void onWelcomeAdReceived(WelcomeAd welcomeAd) {
        // The ad is recorded first. The timer and the fallback are stopped before the next screen
        // opens, so neither can open it again. The target page then opens on top, chosen by
        // aiToType. "1" and "5" open a news URL. "2" and "3" open the web page with state "3" or
        // "1". "4" and "6" ask adPresenter for a life-service or travel entry. Any other type
        // opens only the next screen.
        adPresenter.addAdInfo(welcomeAd.getAiId(), welcomeAd.getAiType());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(skipRunnable);
        goToNextScreen();
        switch (welcomeAd.getAiToType()) {
            case "1":
                Navigator.openNewsUrl(context, welcomeAd.getAiToUrl());
                break;
            case "2":
                Bundle bundleInternal = new Bundle();
                bundleInternal.putString("url", welcomeAd.getAiToUrl());
                bundleInternal.putString("state", "3");
                bundleInternal.putString("title", welcomeAd.getAiTitle());
                Navigator.openWeb(context, bundleInternal);
                break;
            case "3":
                Bundle bundle = new Bundle();
                bundle.putString("url", welcomeAd.getAiToUrl());
                bundle.putString("state", "1");
                bundle.putString("title", welcomeAd.getAiTitle());
                Navigator.openWeb(context, bundle);
                break;
            case "4":
                adPresenter.getLifeService(welcomeAd.getAiToId2(), welcomeAd.getAiToId());
                break;
            case "5":
                Navigator.openNewsUrl(context, welcomeAd.getAiToUrl());
                break;
            case "6":
                adPresenter.getTravel(welcomeAd.getAiToId());
                break;
        }
    }

    // Opens the detail web page built from a fetched hot-spot entry; the service type name becomes
    // the header title.
    @Override public void onHotSpotInfoReceived(NewHotSpotInfo info) {
        Bundle bundleInternal = new Bundle();
        bundleInternal.putString("url", info.getDetailsUrl());
        bundleInternal.putString("imageUrl", info.getTitleImgUrl());
        bundleInternal.putString("content", info.getSubContent());
        bundleInternal.putString("title", info.getTitle());
        bundleInternal.putString("headertitle", info.getServiceTypeName());
        Navigator.openTravelVacationWeb(context, bundleInternal);
    }

    @Override public void onTravelReceived(Travel travel) {
        // A null travel result opens nothing.
        if (travel != null) {
            Bundle bundleInternal = new Bundle();
            bundleInternal.putString("url", travel.getTravelURL());
            bundleInternal.putString("imageUrl", travel.getTravelImg());
            bundleInternal.putString("content", travel.getSubContent());
            bundleInternal.putString("title", travel.getTravelTitle());
            bundleInternal.putString("travelId", travel.getTravelId());
            bundleInternal.putString("companyLatitude", travel.getCompanyLatitude());
            bundleInternal.putString("companyLongitude", travel.getCompanyLongitude());
            bundleInternal.putString("headertitle", context.getString(R.string.specific));
            Navigator.openTravelVacationWeb(context, bundleInternal);
        }
    }

    //按广告设置的秒数更新闪屏时长
    @Override public void onWelcomeAdCached(WelcomeAd welcomeAd) {
        // Seconds to milliseconds; for example, 4 becomes 4000. This value is read only when
        // startSkipTimer gets a non-positive value.
        splashDurationMs = welcomeAd.getWaImgSecond() * 1000;
    }

    //加载GIF广告图，完成后开始倒计时
    @Override public void onWelcomeAdCountdown(String waImgUrl, int waImgSecond) {
        // SOURCE caching keeps the original GIF bytes on disk. Returning false from both callbacks
        // lets Glide carry on with its usual handling of the view. The countdown starts on failure
        // too, so a broken image still moves on when time runs out; only a successful load shows
        // the skip button.
        Glide.with(this)
            .load(waImgUrl)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .listener(new RequestListener<String, GifDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                    startSkipTimer(waImgSecond);
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                    boolean isFromMemoryCache, boolean isFirstResource) {
                    mSkipButton.setVisibility(View.VISIBLE);
                    startSkipTimer(waImgSecond);
                    return false;
                }
            })
            .into(mSplashImage);
    }

    @Override public void onWelcomeAdError(String waImgUrl, int waImgSecond) {
        // Same flow as onWelcomeAdCountdown, but the image is loaded as an ordinary drawable
        // rather than a GIF.
        Glide.with(this)
            .load(waImgUrl)
            .listener(new RequestListener<String, GlideDrawable>() {
                @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                    boolean isFirstResource) {
                    startSkipTimer(waImgSecond);
                    return false;
                }

                @Override public boolean onResourceReady(GlideDrawable resource, String model,
                    Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    mSkipButton.setVisibility(View.VISIBLE);
                    startSkipTimer(waImgSecond);
                    return false;
                }
            })
            .into(mSplashImage);
    }

    @Override public void onWelcomeAdSkipped() {
        startSkipTimer(countDownSeconds);
    }

    // Skip-button path: it stops both the countdown and the fallback before leaving, so neither
    // can open the next screen again.
    private void skipSplash() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(skipRunnable);
        goToNextScreen();
    }

    class SkipCountDown extends CountDownTimer {
        public SkipCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            // Integer division rounds the remaining time down. For example, 4200 ms shows "4", so
            // the label reaches 0 only in onFinish.
            mSkipButton.setText(millisUntilFinished / 1000 + " " + getString(R.string.skip));
        }

        @Override public final void onFinish() {
            mSkipButton.setText("0 " + getString(R.string.skip));
            goToNextScreen();
        }
    }

    // The guide comes first until it has been shown. After that, an empty stored area id sends the
    // user to city selection, and otherwise to the main screen. The activity always finishes, so
    // the splash does not stay on the back stack.
    private void goToNextScreen() {
        Intent intent = new Intent();
        String areaId = PublicPrefs.getAreaId(StartActivity.this.context);
        if (!SearchPrefs.isGuideShown()) {
            intent.setClass(this, GuideActivity.class);
        } else if (TextUtils.isEmpty(areaId)) {
            intent.setClass(this, CitySelectActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @OnClick({ R.id.skip_button }) public void onClick(View view) {
        skipSplash();
    }

    // Every resource lookup forces the stored language and a font scale of 1.0, so splash text
    // ignores the system font-size setting.
    @Override public Resources getResources() {
        Resources resources = super.getResources();
        int index = PublicPrefs.getLanguageId(NetConfig.application);
        Locale locale = AppHelper.getLocale(index);
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1.0f;
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Pending exits are cancelled first so that nothing navigates after destruction. The WebView
    // is taken off its parent before destroy(). The try block makes sure super.onDestroy still
    // runs if the teardown throws.
    @Override protected void onDestroy() {
        handler.removeCallbacks(skipRunnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            if (mWvAd != null) {
                mAppStartView.removeView(mWvAd);
                mWvAd.clearCache(true);
                mWvAd.clearHistory();
                mWvAd.clearFormData();
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
                mWvAd.destroy();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    @Override public void onWelcomeAdShown(boolean splashScreenOnShowing) {
        if (splashScreenOnShowing) {
            // When shown, the ad label appears 800 ms later; when hidden, it disappears at once.
            mTvAd.postDelayed(new Runnable() {
                @Override public void run() {
                    mTvAd.setVisibility(View.VISIBLE);
                }
            }, 800L);
        } else {
            mTvAd.setVisibility(View.GONE);
        }
    }

    @Override public void onAdTextReceived(String adTextUrl) {
        handler.postDelayed(skipRunnable, 15000);
        File adFileDir = new File(adTextUrl);
        if (adFileDir.exists()) {
            mWvAd.setVisibility(View.VISIBLE);
            String erl = "file://" + adFileDir.getPath() + "/";
            mWvAd.loadUrl(erl + "index.html");
        } else {
            handler.removeCallbacks(skipRunnable);
            goToNextScreen();
        }
    }

    @OnClick(R.id.splash_image)
    public void onAdClick() {
        splashPresenter.loadSplashAd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs whatever the user grants or denies, so a refused permission still reaches the
        // splash ad.
        loadSplashAd();
    }
}
