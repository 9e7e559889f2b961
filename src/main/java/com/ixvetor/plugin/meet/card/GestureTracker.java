/*
 * Holds per-gesture touch state for a card drag (points, timing, travel and angles), with a touch
 * slop of half the platform's scaled value.
 */
package com.ixvetor.plugin.meet.card;

import android.content.Context;
import android.graphics.PointF;
import android.view.ViewConfiguration;

public final class GestureTracker {
    public float touchSlop;
    public PointF downPoint = new PointF();
    public PointF currentPoint = new PointF();
    public PointF lastPoint = new PointF();
    public PointF scratchPoint = new PointF();
    public boolean dragging = false;
    public float speed;
    public float scale = 1f;

    public long downTime;
    public float travelled;
    public float lastX;
    public float lastY;
    public double angleStart;
    public double angleDelta;


    public GestureTracker(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 0.5f;
    }

    /**
     * Angle measured from the positive y axis toward positive x: (1, 1) gives π/4, (1, 0) gives
     * π/2 and (-1, 1) gives -π/4; any point with x equal to 0 gives 0.
     */
    public static double angleOf(final PointF p) {
        double angle;
        if (p.x == 0) {
            angle = 0;
        } else {
            angle = -Math.atan(p.y / p.x);
            if (p.x > 0) {
                angle += Math.PI / 2;
            } else {
                angle -= Math.PI / 2;
            }
        }
        return angle;
    }

    /**
     * Both getters return the same scratch point, so a later call overwrites an earlier result;
     * copy it first if both are needed.
     */
    public final PointF getDownPoint() {
        scratchPoint.set(this.downPoint.x, this.downPoint.y);
        return this.scratchPoint;
    }

    public final PointF getCurrentPoint() {
        scratchPoint.set(this.currentPoint.x, this.currentPoint.y);
        return this.scratchPoint;
    }

}
