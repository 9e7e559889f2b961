/*
 * Sets the callback's busy state back to true when a swipe animation ends, as a touch cancel does
 * in CardController; it does nothing if no callback is set.
 */
package com.ixvetor.plugin.meet.card;

import android.view.animation.Animation;

final class SwipeEndListener implements Animation.AnimationListener {
    final CardController controller;

    SwipeEndListener(CardController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.controller.callback != null)
            this.controller.callback.setBusy(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}
