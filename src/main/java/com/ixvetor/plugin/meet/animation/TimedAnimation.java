/*
 * Base for frame-driven animations: advance turns an absolute time into elapsed time after an
 * optional delay, then calls update, which subclasses implement.
 */
package com.ixvetor.plugin.meet.animation;

public abstract class TimedAnimation {
    protected float duration;
    public OnFinishListener listener;
    protected long startTime;
    protected long elapsed;
    public boolean running = false;
    protected long delay = 0;
    public final int channel;

    public interface OnFinishListener {
        void onFinished(TimedAnimation ta);
    }

    public abstract void update();

    public TimedAnimation(int ch) {
        channel = ch;
    }

    public void advance(long now) {
        if (!running)
            return;

        if (startTime <= 0) {
            startTime = now;
        }
        // Example: delay 100 and 150 ms since the first advance leave elapsed at 50; before 100
        // ms, update is not called.
        elapsed = now - startTime;
        if (elapsed >= delay) {
            elapsed -= delay;
            update();
        }
    }

    public void reset() {
        running = false;
        startTime = -1;
        delay = 0;
    }
}
