/*
 * Moves one element of a shared float array by a velocity-driven step on each advance, measuring
 * time from the previous call rather than from the start.
 */
package com.ixvetor.plugin.meet.animation;

public final class FlingAnimation extends TimedAnimation {
    private float[] target;
    private int index;
    private float velocity;
    private float position;
    private float scale = 1;

    public FlingAnimation(int ch) {
        super(ch);
    }

    @Override
    public final void update() {
    }

    @Override
    public final void advance(long now) {
        if (startTime < 0) {
            startTime = now;
        }
        long deltaT = now - startTime;
        startTime = now;

        // Example: 16 ms since the last call, scale 1, velocity 0.1 and position 0 give next_v 1.6
        // and next_p 16 * 0.8 = 12.8.
        float next_v = deltaT * scale * velocity;
        float next_p = deltaT * (position + 0.5f * next_v) * scale;
        position += next_v;
        target[this.index] += next_p;
    }

    public final void start(float[] target, int index, float v0, float p0) {
        this.index = index;
        this.target = target;
        this.velocity = v0;
        this.position = p0;
        super.reset();
        running = true;
    }
}
