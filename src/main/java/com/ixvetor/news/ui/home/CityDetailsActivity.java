/*
 * Shows one area's flag image and a grid of its child areas, both read from the launching intent,
 * and saves whichever one the user taps as the chosen city before closing. On API 21 and later
 * every exit goes through finishAfterTransition; below that it uses finish with a fade-out
 * animation. The result code tells the caller how to react: 2 after a header or grid pick, and
 * RESULT_OK after a backdrop tap or Back on API 21+. On API 21+ a shared-element callback installs
 * a circular reveal when entering and a slide-and-fade when returning, and the returning flag set
 * in finishAfterTransition switches it between the two. currentPosition and oldPosition survive
 * recreation through the saved-state bundle.
 */
package com.ixvetor.news.ui.home;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.libs.widgets.RevealTransition;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.CitysBean;
import com.ixvetor.news.ui.adapters.AreaChildAdapter;
import com.ixvetor.news.utils.AppHelper;

import java.util.List;
import java.util.Map;

public class CityDetailsActivity extends BaseActivity {
    private int toType;
    /**
     * Created and registered only on API 21+, as the enter shared-element callback; it stays null
     * on older devices.
     */
    private SharedElementCallback sharedElementCallback;

    /**
     * Starts as the "extra_current_item_position" extra; oldPosition starts equal to it, and
     * onMapSharedElements only swaps the shared element when the two differ.
     */
    private int currentPosition;
    private int oldPosition;

    /**
     * Set only by finishAfterTransition, so the shared-element callbacks run their return-side
     * branch instead of building the enter transition.
     */
    private boolean returning;
    /**
     * Set by a backdrop tap or Back; finishAfterTransition then returns RESULT_OK with both
     * position extras instead of result code 2.
     */
    private boolean selectionMade;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_city_details;
    }

    @Override
    protected void preInit() {
        // Android only accepts window features before the window's content is added, so this runs
        // in the pre-init hook rather than in initData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData() {

        // Both objects arrive as serializable extras: the child list feeds the grid, and the area
        // bean feeds the header image, its transition name and the header click.
        final List<CitysBean.AreaListBean.AreasBean> childAreas =
                (List<CitysBean.AreaListBean.AreasBean>) getIntent().getExtras().get("CITY_CHILD");
        final CitysBean.AreaListBean areaBean =
                (CitysBean.AreaListBean) getIntent().getExtras().get("CITY_BEAN");

        ImageLoader imageLoader = new ImageLoader(this);

        // Registered here so that onSharedElementStart can install the reveal enter transition
        // before the postponed transition is started in the pre-draw listener below.
        setupSharedElementCallback();
        final LinearLayout layout = (LinearLayout) findViewById(R.id.linearlayout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A backdrop tap counts as a dismissal: with selectionMade set,
                // finishAfterTransition reports RESULT_OK rather than 2, and the caller only
                // reopens the main screen on 2.
                selectionMade = true;
                exitWithTransition();
            }
        });

        ImageView headerImage = (ImageView) findViewById(R.id.header_image);
        // Loads the area flag cropped to a circle, using the default city icon as the placeholder.
        imageLoader.displayCircle(areaBean.getFlag()
                , R.drawable.ic_city_default, headerImage);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole area can be picked only when it has a toAreaId; otherwise the tap is
                // ignored and the screen stays open.
                if (!TextUtils.isEmpty(areaBean.getToAreaId())) {
                    AppHelper.saveCity(context, areaBean, null);
                    // On API 21+ selectionMade is still false here, so finishAfterTransition sets
                    // result 2. Below API 21, result 2 is set directly. The caller treats 2 as
                    // "city saved, reopen main".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        CityDetailsActivity.this.finishAfterTransition();
                    } else {
                        setResult(2);
                        finish();
                        overridePendingTransition(0, R.anim.fade_out);
                    }
                }
            }
        });

        final GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setLayoutAnimation(createLayoutAnimation());
        AreaChildAdapter areaChildAdapter = new AreaChildAdapter(this, childAreas);
        gridView.setAdapter(areaChildAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves only the tapped child area, passing null for the parent bean; the exit
                // path then matches the header click.
                AppHelper.saveCity(context, null, childAreas.get(position));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CityDetailsActivity.this.finishAfterTransition();
                } else {
                    setResult(2);
                    finish();
                    overridePendingTransition(0, R.anim.fade_out);
                }
            }
        });

        // Uses the area name, the same name CitySelectActivity gives the tapped image, so the two
        // views pair up as one shared element.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            headerImage.setTransitionName(areaBean.getAreaName());

        // Fires once, after layout, so the reveal starts from the header's final bounds. The
        // listener removes itself, and returning true lets this frame draw.
        layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                layout.getViewTreeObserver().removeOnPreDrawListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    CityDetailsActivity.this.startPostponedEnterTransition();
                return true;
            }
        });
    }

    private void setupSharedElementCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedElementCallback = new SharedElementCallback() {
                // Picks the reveal's origin: the first ImageView among the shared elements, or
                // null when there is none.
                private View findFirstImageView(List<View> views) {
                    for (View view : views)
                        if (view instanceof ImageView)
                            return view;
                    return null;
                }

                @TargetApi(21)
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Only the return pass is remapped; on entry the framework's default
                    // name-to-view mapping stands.
                    if (returning) {
                        View headerImageView = findViewById(R.id.header_image);
                        if (headerImageView == null) {
                            // no header image: fall back to the default return transition
                            names.clear();
                            sharedElements.clear();
                        } else if (currentPosition != oldPosition) {
                            // the position has changed, so replace the shared element
                            // with the header image
                            names.clear();
                            sharedElements.clear();
                            names.add(headerImageView.getTransitionName());
                            sharedElements.put(headerImageView.getTransitionName(), headerImageView);
                        }
                    }
                }

                @TargetApi(21)
                @Override
                public void onSharedElementStart(
                        List<String> sharedElementNames,
                        List<View> sharedElements,
                        List<View> sharedElementSnapshots) {
                    // On entry, each time shared elements start, a new reveal enter transition is
                    // built from the shared image.
                    if (!returning) {
                        View view = findFirstImageView(sharedElements);
                        getWindow().setEnterTransition(createEnterTransition(view));
                    }
                }

                @TargetApi(21)
                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements,
                                               List<View> sharedElementSnapshots) {
                    if (returning) {
                        // finishAfterTransition has already set a return transition; this replaces
                        // it with a freshly built one at the end of the shared-element pass.
                        getWindow().setReturnTransition(createReturnTransition());
                    }
                }
            };
            setEnterSharedElementCallback(sharedElementCallback);
        }
    }

    @TargetApi(21)
    private Transition createEnterTransition(View sharedElement) {
        // Combines a reveal of reveal_container grown from the shared image with a fade of the
        // remaining content, all over 400 ms.
        TransitionSet enterTransition = new TransitionSet();
        // add the reveal animation
        Transition revealTransition = new RevealTransition(sharedElement);
        revealTransition.addTarget(findViewById(R.id.reveal_container));
        enterTransition.addTransition(revealTransition);
        // add a fade in transition to the details panel
        Transition fadeTransition = new Fade();
        // Excluding the system bar backgrounds keeps the status and navigation bars from fading
        // along with the content.
        fadeTransition.excludeTarget(android.R.id.navigationBarBackground, true);
        fadeTransition.excludeTarget(android.R.id.statusBarBackground, true);
        enterTransition.addTransition(fadeTransition);
        // add a transition that fades each grid view holder in
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setLayoutAnimation(createLayoutAnimation());
        enterTransition.setDuration(400);
        return enterTransition;
    }

    @TargetApi(21)
    private Transition createReturnTransition() {
        // Targets only reveal_container, which slides toward the top while fading, over 400 ms.
        TransitionSet returnTransition = new TransitionSet();
        // make the details panel slide up and fade out
        TransitionSet detailTransition = new TransitionSet();
        detailTransition.addTarget(findViewById(R.id.reveal_container));
        detailTransition.addTransition(new Slide(Gravity.TOP));
        detailTransition.addTransition(new Fade());
        returnTransition.addTransition(detailTransition);
        returnTransition.setDuration(400);
        return returnTransition;
    }

    /**
     * Below API 21 no result is set here, so the caller gets the default canceled result; fade_out
     * replaces the standard closing animation.
     */
    private void exitWithTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransition(0, R.anim.fade_out);
        }
    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        // A fresh launch reads the positions from the intent; after recreation, both are restored
        // from the bundle, so a changed position survives.
        if (savedInstanceState == null) {
            currentPosition = getIntent().getExtras().getInt("extra_current_item_position");
            toType = getIntent().getIntExtra("toType", 0);
            oldPosition = currentPosition;
        } else {
            currentPosition = savedInstanceState.getInt(STATE_CURRENT_POSITION);
            oldPosition = savedInstanceState.getInt(STATE_OLD_POSITION);
        }
    }


    @Override
    @TargetApi(21)
    public void finishAfterTransition() {
        // Must be set before super.finishAfterTransition so that the shared-element callbacks see
        // the return pass.
        returning = true;
        getWindow().setReturnTransition(createReturnTransition());
        Intent data = new Intent();
        // The old position is always the launch value from the intent, while the current one may
        // differ after a restore; for example, launched at 3 with current 3, both extras carry 3.
        data.putExtra(EXTRA_OLD_ITEM_POSITION,
                getIntent().getExtras().getInt("extra_current_item_position"));
        data.putExtra("extra_current_item_position", currentPosition);
        if (selectionMade) {
            setResult(RESULT_OK, data);
        } else {
            setResult(2);
        }
        super.finishAfterTransition();
    }

    protected LayoutAnimationController createLayoutAnimation() {
        // Each cell fades from 0 to 1 while sliding up from one own height below (Y delta 1.0 to
        // 0.0 relative to self) over 300 ms; AnimationSet(true) shares one interpolator.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f
        );
        animation.setDuration(300);
        set.addAnimation(animation);
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like a backdrop tap; returning true consumes the key, so the default
        // back handling does not also finish the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            selectionMade = true;
            exitWithTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The two STATE keys hold the positions in the saved bundle; EXTRA_OLD_ITEM_POSITION is the
     * key for the launch position in the result intent.
     */
    private static final String STATE_CURRENT_POSITION = "state_current_position";
    private static final String STATE_OLD_POSITION = "state_old_position";
    private static final String EXTRA_OLD_ITEM_POSITION =
            "extra_old_item_position";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both positions are saved so that handleBundle can restore them when the activity is
        // recreated.
        outState.putInt(STATE_CURRENT_POSITION, currentPosition);
        outState.putInt(STATE_OLD_POSITION, oldPosition);
    }
}
