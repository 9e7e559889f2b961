/*
 * Runs a stacked card deck of front, center and back layers plus a background layer, and leaves
 * card data and placement to CardCallback. Gesture events hide or show the front layer. On a fling
 * they scale the back and center layers up one step, and when one of those scale animations ends,
 * finishFlagAnimation resets the scales and refreshLayers rebinds cards for the current index. A
 * mask view forwards touches to the gesture view, and a handler-driven countdown updates a timer
 * label once a second until it reaches zero and ends the session.
 */
package com.ixvetor.plugin.meet.card;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.plugin.meet.view.Layer3DLayout;
import com.ixvetor.plugin.meet.view.LayerGestureView;
import com.ixvetor.plugin.meet.view.MaskView;

import news.cooby.com.applibrary_plugin_meet.R;

@SuppressWarnings("deprecation")
public final class CardController implements Layer3DLayout.OnAnimationFinishListener, LayerGestureView.OnLayerGestureListener {

    /**
     * Front shows the card at cardIndex, center the next one and back the one after; bgLayer only
     * signals that more cards remain.
     */
    private Layer3DLayout frontLayer, centerLayer, backLayer;
    private Layer3DLayout bgLayer;

    /**
     * Bit 0x01 is set while a fling is promoting the center layer, and finishFlagAnimation clears
     * it.
     */
    private int flags = 0;
    private float backScale = 0.86f;
    private float centerScale = 0.93f;

    LayerGestureView gestureView;
    /**
     * Index of the card on the front layer; refreshLayers derives the other layers from it.
     */
    private int cardIndex;

    public LinearLayout likeView;
    public TextView titleText;
    public ImageView cardImage;
    CardCallback callback;
    public Activity activity;
    public int screenWidth;
    public int screenHeight;
    public boolean animating = false;


    MaskView maskView;
    View quickLayout;
    TextView timerView;

    public CardController(Activity activity, View layout, CardCallback cb) {
        this.activity = activity;
        this.callback = cb;

        WindowManager wm = (WindowManager) this.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        bgLayer = (Layer3DLayout) layout.findViewById(R.id.fling_view_bg);

        backLayer = (Layer3DLayout) layout.findViewById(R.id.fling_view_back);
        centerLayer = (Layer3DLayout) layout.findViewById(R.id.fling_view_center);
        frontLayer = (Layer3DLayout) layout.findViewById(R.id.fling_view_front);

        DisplayMetrics m = this.activity.getResources().getDisplayMetrics();
        // This is the screen width in density-independent pixels, so 321 or more selects the
        // larger scales; for example, 1080 px at density 3 gives 360.
        float dpi = m.widthPixels / m.density;
        if (dpi >= 321) {
            backScale = 0.88f;
            centerScale = 0.94f;
        }

        bgLayer.setBaseScale(backScale);
        backLayer.setBaseScale(backScale);
        centerLayer.setBaseScale(centerScale);

        // 1 identifies the back layer, 2 the center layer
        backLayer.setOnAnimationFinishListener(1, this);
        centerLayer.setOnAnimationFinishListener(2, this);

        gestureView = ((LayerGestureView) layout.findViewById(R.id.slide_view));
        gestureView.cardView = frontLayer.findViewById(R.id.card);
        gestureView.gestureListener = this;

        maskView = (MaskView) layout.findViewById(R.id.mask_view);
        maskView.listener = maskListener;
        quickLayout = layout.findViewById(R.id.meet_view_quick_layout);
        timerView = (TextView) quickLayout.findViewById(R.id.meet_timer_view);
        likeView = (LinearLayout) layout.findViewById(R.id.meet_like_view);

        cardIndex = 0;
        refreshLayers(false);
    }

    private static void setVisibilityIfChanged(View v, int visibility) {
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
    }

    /**
     * placeCard runs only for a shown layer; 0 is View.VISIBLE.
     */
    private void showLayer(View layer, boolean show, int idx, int card) {
        if (show) {
            setVisibilityIfChanged(layer, 0);
            callback.placeCard(layer, idx, card);
        } else {
            setVisibilityIfChanged(layer, View.INVISIBLE);
        }
    }

    /**
     * With animate set, the callback prepares cards and hears the selection before any placeCard.
     * Example: 5 cards and index 3 put card 3 on the front and card 4 in the center, hide the
     * back, and remove the background, which needs index + 3 < count.
     */
    private void refreshLayers(boolean animate) {
        if (animate == true) {
            callback.prepareCards();
            callback.onCardSelected(cardIndex);
        }

        int count = callback.getCardCount();
        int index = cardIndex;

        showLayer(frontLayer, (index < count), index, 0);
        showLayer(centerLayer, (index + 1 < count), index + 1, 1);
        showLayer(backLayer, (index + 2 < count), index + 2, 2);

        if (index + 3 < count)
            bgLayer.setVisibility(View.VISIBLE);
        else
            bgLayer.setVisibility(View.GONE);
    }

    @Override
    public final void onLayerAnimationEnd(int id) {
        // Both scale animations report here; the flag bit makes only the first call do the reset.
        switch (id) {
            case 1:
            case 2:
                finishFlagAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onGesture(LayerGestureView.LayerGestureType type) {
        switch (type) {
            // Touch start hides the front layer and clears busy; a cancel restores both.
            case TouchStart:
                callback.setBusy(false);
                frontLayer.setVisibility(View.INVISIBLE);
                break;
            case TouchMoveBefore:
                if (titleText != null)
                    titleText.clearAnimation();
                break;
            case TouchCancel:
                frontLayer.setVisibility(View.VISIBLE);
                callback.setBusy(true);
                break;
            case FlingStart:
                // The center layer grows to full size and the back layer to the center scale, so
                // the stack appears to move forward one step.
                flags = 0;

                if (backLayer.getVisibility() == View.VISIBLE) {
                    backLayer.animateScale(centerScale);
                }
                if (centerLayer.getVisibility() == View.VISIBLE) {
                    centerLayer.animateScale(1);
                    flags = 1;
                }


                // cardIndex changes here only when the center layer was hidden, which leaves flags
                // at 0.
                if (flags == 0) {
                    cardIndex++;
                }
                setVisibilityIfChanged(frontLayer, View.INVISIBLE);
                break;
            default:
                break;
        }

        new StringBuilder("onLayerGesture:").append(type);
    }

    final boolean hasMoreCards() {
        return cardIndex < callback.getCardCount();
    }

    /**
     * Reveals the mask, hides the quick layout and rebinds layers without notifying the callback.
     */
    public final void showCards() {
        maskView.setVisibility(View.VISIBLE);
        quickLayout.setVisibility(View.GONE);
        refreshLayers(false);
    }

    /**
     * Once timeUp is set the countdown stops for good; secondsLeft is the value shown in the timer
     * label.
     */
    boolean timeUp = false;
    /**
     * Created during construction, so it posts to that thread's looper.
     */
    Handler handler = new Handler();
    int secondsLeft;

    public final void cancelCountdown() {
        if (handler != null)
            handler.removeCallbacks(countdownTask);
    }

    Runnable countdownTask = new CountdownTask(this);

    MaskView.OnMaskListener maskListener = new MaskTouchListener(this);


    /**
     * Clears the flag first so a second caller (the other layer's animation end, or a mask tap)
     * does nothing until the next fling. It then resets the scales, rebinds with callbacks and
     * shows the front layer if a card remains.
     */
    final void finishFlagAnimation() {

        if ((flags & 0x01) == 0x01) {
            flags &= ~0x01;
            backLayer.resetScale();
            centerLayer.resetScale();
            refreshLayers(true);
            if (hasMoreCards())
                setVisibilityIfChanged(frontLayer, 0);
            new StringBuilder("finishFlagAnimation:").append(flags);
        }

    }

    @Override
    public final void onSlideDone() {
        callback.onCardSwiped(cardIndex);
    }


    /**
     * Attached to the card image's like animation, but acts on likeView: it empties the view at
     * start, collapses it to zero bounds at end and clears animating.
     */
    class LikeAnimationListener implements Animation.AnimationListener {
        final CardController controller;

        LikeAnimationListener(CardController controller) {
            this.controller = controller;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            this.controller.likeView.clearAnimation();
            if (this.controller.likeView != null) {
                this.controller.likeView.layout(0, 0, 0, 0);
            }
            this.controller.animating = false;
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
            this.controller.likeView.removeAllViews();
        }
    }

    Animation.AnimationListener likeEndListener = new LikeAnimationListener(
            this);

    class CardEnterListener implements Animation.AnimationListener {
        final CardController controller;

        CardEnterListener(CardController controller) {
            this.controller = controller;
        }

        /**
         * Centers the image horizontally with its top at mid-screen, sized by its layout params;
         * for example, width 1080 and image width 400 give left 340. The params must be
         * LinearLayout.LayoutParams for the cast to succeed.
         */
        @Override
        public final void onAnimationEnd(Animation animation) {
            this.controller.cardImage.clearAnimation();
            CardController controller = this.controller;
            LinearLayout.LayoutParams lp;
            lp = (LinearLayout.LayoutParams) controller.cardImage
                    .getLayoutParams();
            int leftMargin = (controller.screenWidth / 2)
                    - (lp.width / 2);
            int topMargin = controller.screenHeight / 2;
            int width = lp.width;
            int height = lp.height;
            controller.cardImage.layout(leftMargin, topMargin, leftMargin
                    + width, topMargin + height);
            // The like animation then runs, and likeEndListener clears animating when it ends.
            controller.animating = true;
            Animation cA = CardAnimations.createLikeAnimation();
            cA.setAnimationListener(controller.likeEndListener);
            controller.cardImage.startAnimation(cA);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }
    }
    public Animation.AnimationListener enterListener = new CardEnterListener(
            this);

    class CountdownTask implements Runnable {
        final CardController controller;

        CountdownTask(CardController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            // After timeUp is set the task no longer reposts itself, which ends the cycle.
            if (!this.controller.timeUp) {
                this.controller.secondsLeft--;
                CardController controller = this.controller;
                // At zero the callback hears onTimeout and then onSessionEnd, the cards are shown
                // and pending posts are removed. This run still reposts once, and the next run
                // sees timeUp and stops.
                if (controller.secondsLeft <= 0) {
                    if (controller.maskView != null
                            && controller.quickLayout != null) {
                        controller.timeUp = true;
                        controller.callback.onTimeout();
                        controller.callback.onSessionEnd();
                        controller.showCards();
                        controller.cancelCountdown();
                    }
                }
                // Pads to two digits, so 7 shows 00:07 and 42 shows 00:42.
                String nowTime = (controller.secondsLeft < 10) ? ("0" + controller.secondsLeft)
                        : (String.valueOf(controller.secondsLeft));
                if (controller.timerView != null) {
                    controller.timerView.setText("00:" + nowTime);
                }
                if (this.controller.handler != null) {
                    this.controller.handler.postDelayed(this, 1000L);
                }
            }
        }
    }

    public Animation.AnimationListener swipeEndListener = new SwipeEndListener(
            this);

    class MaskTouchListener implements MaskView.OnMaskListener {
        final CardController controller;

        MaskTouchListener(CardController controller) {
            this.controller = controller;
        }

        @Override
        public final void onMaskTouch(MotionEvent event) {
            // Raw touches on the mask drive the same gesture handling as the slide view.
            this.controller.gestureView.handleTouch(event);
        }

        /**
         * A tap finishes any pending fling promotion before notifying the callback; the return
         * value tells the mask whether cards remain.
         */
        @Override
        public final boolean onMaskTap() {
            this.controller.finishFlagAnimation();
            this.controller.callback.onMaskPressed();
            return this.controller.hasMoreCards();

        }

    }

    /**
     * Supplies card data and reacts to deck events; placeCard's layer is 0 for front, 1 for center
     * and 2 for back, and getCardCount is read on every refresh.
     */
    public interface CardCallback {
        void onCardSelected(int index);
        void onCardSwiped(int index);
        void placeCard(View prototypeView, int index, int layer);
        void onMaskPressed();
        void onSessionEnd();
        void onTimeout();
        void setBusy(boolean busy);

        void prepareCards();
        int getCardCount();
    }
}
