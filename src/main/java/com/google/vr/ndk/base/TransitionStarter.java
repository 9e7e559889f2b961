/*
 * Acts as a transition callback: when a transition completes, it launches the pending intent's
 * sender from the stored activity, with the stored request code, on that activity's UI thread.
 */
package com.google.vr.ndk.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;

import com.google.vr.vrcore.common.api.ITransitionCallbacks;

class TransitionStarter extends ITransitionCallbacks.Stub {

  TransitionStarter(
      VrCoreSdkClient client, final Activity currentActivity, PendingIntent pendingIntent, int requestCode) {
    this.activity = currentActivity;
    this.pendingIntent = pendingIntent;
    this.requestCode = requestCode;
  }

  @Override
  public void onTransitionComplete() {
    // Binder callbacks can arrive on a binder thread, so the launch is posted to the activity's UI
    // thread.
    activity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            try {
              // The request code comes back with the result. The null fill-in intent and zero
              // flags send the intent unchanged.
              activity.startIntentSenderForResult(
                  pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
              // A failed launch is only logged; nothing is retried or reported to the caller.
              Log.e(VrCoreSdkClient.TAG, "Exception while starting next VR activity: " + e);
            }
          }
        });
  }

  final Activity activity;
  final PendingIntent pendingIntent;
  final int requestCode;
}
