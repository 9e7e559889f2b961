/*
 * Tweens one element of a caller-owned float array from a start value to an end value over a
 * duration, shaped by an Android Interpolator and timed by the base class's advance.
 */
package com.ixvetor.plugin.meet.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class InterpolatedAnimation extends TimedAnimation {
    private float[] target;
    private int index;
    private float delta;
    private float from;
    private float to;
    Interpolator interpolator = null;

    public InterpolatedAnimation() {
        this(-1);
    }

    public InterpolatedAnimation(int ch) {
        super(ch);
    }

    @Override
    public final void update() {
        // Past the duration it stops and snaps to the end value, so the last frame lands exactly
        // on it.
        if (elapsed >= duration) {
            running = false;
            if (target != null)
                target[index] = to;

        } else {
            // Example: from 0 to 10 over 200 ms with a linear interpolator and elapsed 50 gives 0
            // + 10 * 0.25 = 2.5.
            float amount = interpolator.getInterpolation((1f * elapsed / duration));
            target[index] = from + delta * amount;
        }
    }

    public final void start(float[] target, int index, float from, float to, long duration, Interpolator ip) {
        this.target = target;
        this.index = index;
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.interpolator = ip;
        if (this.interpolator == null)
            this.interpolator = new LinearInterpolator();

        this.target[index] = from;
        this.delta = to - from;
        this.startTime = -1;
        this.running = true;
        this.delay = 0;
    }
}
