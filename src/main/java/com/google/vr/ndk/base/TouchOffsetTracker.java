/*
 * Corrects a screen's image position from touch contacts with fixed reference points. The
 * constructor starts a background load of device settings, and its completion sets the display
 * metrics and scale factors and then starts a second load that places the reference centers in
 * screen pixels. For each touch event, every center is paired with its mutually nearest pointer,
 * and the averaged pixel offset of those pairs is turned into a scaled translation. onTouch sends
 * that translation to gvrApi only when it changes.
 */
package com.google.vr.ndk.base;

import android.content.Context;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.google.vr.cardboard.e;
import com.google.vr.cardboard.v;
import com.google.vr.cardboard.w;

class TouchOffsetTracker implements View.OnTouchListener {

  private final v cardboardApi;
  private final GvrApi gvrApi;

  private DisplayMetrics displayMetrics;
  private float[][] centers;
  private double[] centerDistances;
  private int[] pointerCenter;
  private int[] centerPointer;
  private int maxPointers;
  private float[] offset = new float[2];
  private boolean hasOffset;
  private boolean enabled = true;
  private float xPixelsPerUnit;
  private float yPixelsPerUnit;
  private float[] lastOffset = new float[2];
  private float[] currentOffset = new float[2];
  private float configOffset;

  public TouchOffsetTracker(Context context, GvrApi gvrApi) {
    DisplayMetricsLoader loader;

    // Touch correction is treated as unsupported only when this configuration value equals 1.
    touchSupported = gvrApi.a().e.intValue() != 1;
    cardboardApi = w.a(context);
    loader = new DisplayMetricsLoader();
    loader.display = e.a(context);
    // doInBackground runs off the UI thread, and onPostExecute then applies the result on the UI
    // thread.
    loader.execute();
    this.gvrApi = gvrApi;
  }

  private class DisplayMetricsLoader extends AsyncTask<Void, Void, com.google.b.a.a.a.b.a> {
    public Display display;

    protected com.google.b.a.a.a.b.a fetchDisplayConfig(Void... nothing) {
      return cardboardApi.b();
    }

    protected void reportProgress(Void... nothing) {}

    protected void applyConfig(com.google.b.a.a.a.b.a deviceInfo) {
      DisplayMetrics dm = e.a(display, deviceInfo);
      applyDisplayMetrics(dm, deviceInfo);
    }

    @Override
    protected com.google.b.a.a.a.b.a doInBackground(Void... params) {
      return fetchDisplayConfig(params);
    }

    @Override
    protected void onPostExecute(com.google.b.a.a.a.b.a deviceInfo) {
      applyConfig(deviceInfo);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
      reportProgress(values);
    }
  }

  private class CenterLoader extends AsyncTask<Void, Void, com.google.b.a.a.a.a.c> {

    protected com.google.b.a.a.a.a.c fetchCenters(Void... nothing) {
      return cardboardApi.a();
    }

    protected void reportProgress(Void... nothing) {}

    protected void applyCenters(com.google.b.a.a.a.a.c contact) {
      if (contact != null && contact.d != null && contact.d.a != null) {
        com.google.b.a.a.a.a.d[] contactPoints = contact.d.a;
        // centerPointer and centerDistances are sized to the center count here, while
        // pointerCenter is sized separately by trackTouch.
        centers = new float[contactPoints.length][];
        centerDistances = new double[contactPoints.length];
        centerPointer = new int[contactPoints.length];
        for (int i = 0; i < contactPoints.length; i++) {
          com.google.b.a.a.a.a.d c = contactPoints[i];
          centers[i] = new float[2];
          // Integer division takes the screen middle, so a 1081-pixel width gives 540; with e() at
          // 0, the center's x is exactly 540.
          centers[i][0] = (displayMetrics.widthPixels / 2) + (c.e() / xPixelsPerUnit);
          // Measured up from the bottom edge: the contact height plus k(), minus configOffset,
          // divided by the y scale.
          centers[i][1] =
              displayMetrics.heightPixels
                  - ((c.h() + contact.k() - configOffset) / yPixelsPerUnit);
        }
      } else {
        // With centers null, isActive is false and touches pass through untouched.
        centers = null;
      }
    }

    @Override
    protected com.google.b.a.a.a.a.c doInBackground(Void... params) {
      return fetchCenters(params);
    }

    @Override
    protected void onPostExecute(com.google.b.a.a.a.a.c contact) {
      applyCenters(contact);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
      reportProgress(values);
    }
  }

  private void applyDisplayMetrics(DisplayMetrics metrics, com.google.b.a.a.a.b.a deviceInfo) {
    displayMetrics = metrics;
    configOffset = e.a(deviceInfo);
    xPixelsPerUnit =
        e.a(displayMetrics.xdpi);
    yPixelsPerUnit =
        e.a(displayMetrics.ydpi);
    // Clears the offset computed under the old metrics before the new centers arrive.
    resetOffset();
    updateCenters();
  }

  private void resetOffset() {
    hasOffset = false;
    offset[0] = 0;
    offset[1] = 0;
    // Zeroing maxPointers forces trackTouch to reallocate pointerCenter on the next event.
    maxPointers = 0;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    if (!enabled) {
      resetOffset();
    }
  }

  /**
   * Scales the pixel offset by screen size, then by 4 horizontally and -2 vertically. An offset of
   * (96, 54) on a 1920x1080 screen gives (0.05, 0.05), then (0.2, -0.1). displayMetrics must
   * already be loaded.
   */
  public void getTranslation(float[] translation) {
    if (translation.length < 2) {
      throw new IllegalArgumentException("Translation array too small");
    }
    translation[0] = offset[0] / displayMetrics.widthPixels;
    translation[1] = offset[1] / displayMetrics.heightPixels;

    translation[0] *= 4.0f;
    translation[1] *= -2.0f;
  }

  boolean isActive() {
    return enabled && centers != null && centers.length > 0;
  }

  /**
   * Returns false only when inactive. When unsupported, it returns true and leaves the offset
   * unchanged.
   */
  public boolean trackTouch(MotionEvent motionEvent) {
    if (!isActive()) {
      hasOffset = false;
      return false;
    }
    if (!isSupported()) {
      return true; // Swallow event.
    }
    int pointers = motionEvent.getPointerCount();
    // pointerCenter only grows, so it is reallocated only when more pointers arrive than ever
    // before.
    if (pointers > maxPointers) {
      pointerCenter = new int[pointers];
      maxPointers = pointers;
    }

    // Squared maximum distance for a pointer to be assigned to a center.
    double maxRadiusSquared = 0.000225;

    // Resets per-center matches for this event. A pointer counts only if it is closer than the
    // radius.
    for (int c = 0; c < centers.length; c++) {
      // The p'th pointer associated to the c'th center is centerPointer[c].
      centerPointer[c] = -1;

      // The distance to the c'th center is centerDistances[c].
      // The initial value is the maximum distance a pointer could be in order
      // for it to be assigned to this center.
      centerDistances[c] = maxRadiusSquared;
    }
    // Each pointer records its nearest center and each center records its nearest pointer. Strict
    // less-than keeps the earlier one on ties.
    for (int p = 0; p < pointers; p++) {
      // The p'th pointer is associated to the pointerCenter[p], initially none.
      pointerCenter[p] = -1;

      // Pick the center at the minimum distance.
      double minDistanceToCenter = maxRadiusSquared;
      for (int c = 0; c < centers.length; c++) {
        float dx = (centers[c][0] - motionEvent.getX(p)) * xPixelsPerUnit;
        float dy = (centers[c][1] - motionEvent.getY(p)) * yPixelsPerUnit;
        float distanceSquared = (dx * dx) + (dy * dy);
        if (distanceSquared < minDistanceToCenter) {
          minDistanceToCenter = distanceSquared;
          pointerCenter[p] = c;
        }
        if (distanceSquared < centerDistances[c]) {
          centerDistances[c] = distanceSquared;
          centerPointer[c] = p;
        }
      }
    }

    float dxPixels = 0f;
    float dyPixels = 0f;
    int pointersUsed = 0;

    for (int c = 0; c < centerPointer.length; c++) {
      if (centerPointer[c] == -1) continue;
      // A pair is kept only when the match is mutual. If two pointers crowd one center, only the
      // closer pointer counts for it.
      if (pointerCenter[centerPointer[c]] != c) {
        // The pointer is closer to a different center.
        centerPointer[c] = -1;
        continue;
      }
      pointersUsed++;
      dxPixels += motionEvent.getX(centerPointer[c]) - centers[c][0];
      dyPixels += motionEvent.getY(centerPointer[c]) - centers[c][1];
    }

    // Averages the matched pairs: offsets (10, -4) and (6, 0) give (8, -2).
    if (pointersUsed > 0) {
      hasOffset = true;
      offset[0] = dxPixels / pointersUsed;
      offset[1] = dyPixels / pointersUsed;
    } else {
      // With no mutual match, the offset falls back to zero rather than keeping a stale value.
      hasOffset = false;
      offset[0] = 0;
      offset[1] = 0;
    }
    return true;
  }

  private final boolean touchSupported;

  boolean isSupported() {
    return touchSupported;
  }

  public void updateCenters() {
    // Each call starts a fresh load, whose result replaces the centers on the UI thread.
    new CenterLoader().execute();
  }

  public void refresh() {
    cardboardApi.c();
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    boolean handled = false;
    if (trackTouch(motionEvent)) {
      getTranslation(currentOffset);

      // lastOffset starts at zero, so an initial zero translation is never sent.
      if (currentOffset[0] != lastOffset[0] || currentOffset[1] != lastOffset[1]) {
        lastOffset[0] = currentOffset[0];
        lastOffset[1] = currentOffset[1];
        gvrApi.a(currentOffset[0], currentOffset[1]);
      }
      handled = true;
    }
    return handled;
  }
}
