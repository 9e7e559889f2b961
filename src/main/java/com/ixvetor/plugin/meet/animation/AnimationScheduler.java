/*
 * Drives timed animations from a frame loop: tick feeds the uptime clock to each one, then removes
 * those that stopped and calls their finish listeners.
 */
package com.ixvetor.plugin.meet.animation;

import android.os.SystemClock;

import java.util.ArrayList;

public final class AnimationScheduler {
    ArrayList<TimedAnimation> animations = new ArrayList<TimedAnimation>();
    ArrayList<TimedAnimation> finished = new ArrayList<TimedAnimation>();

    public final void tick() {
        final long now = SystemClock.uptimeMillis();
        // Set once any animation stops; removal waits until the loop ends so the list isn't
        // modified while it is being iterated.
        Integer remove = null;

        for (TimedAnimation ta : animations) {
            ta.advance(now);
            if (!ta.running) {
                finished.add(ta);
                remove = 1;
            }
        }

        if (remove != null) {
            animations.removeAll(finished);
            for (TimedAnimation ta : finished) {
                if (ta.listener != null) {
                    ta.listener.onFinished(ta);
                }
            }
            finished.clear();
        }

    }

    public final void add(TimedAnimation anim) {
        animations.add(anim);
    }

    public final boolean hasAnimations() {
        return animations.size() > 0;
    }

    /**
     * Drops all animations without calling any finish listener.
     */
    public final void cancelAll() {
        finished.addAll(animations);
        animations.clear();
        finished.clear();
    }
}
