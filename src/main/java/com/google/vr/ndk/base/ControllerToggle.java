/*
 * Makes the controller's a() and b() calls run only on a state change, so repeated start or stop
 * calls have no effect.
 */
package com.google.vr.ndk.base;

class ControllerToggle {
  private static final String TAG = ControllerToggle.class.getSimpleName();

  private com.google.vr.internal.controller.a controller;
  private boolean started;

  public void start() {
    if (!started) {
      started = true;
      controller.a();
    }
  }

  public void stop() {
    if (started) {
      started = false;
      controller.b();
    }
  }
}
