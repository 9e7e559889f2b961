package com.ixvetor.libs.widgets;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * Reveals the target views in a circle growing out of the shared element's centre, and hides them
 * by shrinking the circle back into it.
 */
@TargetApi(21)
public class RevealTransition extends Visibility {

    private final View sharedElement;

    public RevealTransition(View sharedElement) {
        this.sharedElement = sharedElement;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createReveal(view, true);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createReveal(view, false);
    }

    private Animator createReveal(View view, boolean appear) {
        int[] viewLocation = new int[2];
        int[] elementLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        sharedElement.getLocationOnScreen(elementLocation);
        int centerX = elementLocation[0] - viewLocation[0] + sharedElement.getWidth() / 2;
        int centerY = elementLocation[1] - viewLocation[1] + sharedElement.getHeight() / 2;
        float smallRadius = sharedElement.getWidth() / 2f;
        float fullRadius = (float) Math.hypot(Math.max(centerX, view.getWidth() - centerX),
                Math.max(centerY, view.getHeight() - centerY));
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                appear ? smallRadius : fullRadius, appear ? fullRadius : smallRadius);
    }
}
