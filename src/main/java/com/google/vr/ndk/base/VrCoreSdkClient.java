package com.google.vr.ndk.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;

import com.google.vr.vrcore.common.api.IVrCoreSdkService;

import java.util.ArrayList;

/** Client for the {@code IVrCoreSdkService}. */
@TargetApi(Build.VERSION_CODES.N)
public class VrCoreSdkClient implements AutoCloseable {
  static final String TAG = VrCoreSdkClient.class.getSimpleName();

  private IVrCoreSdkService service;
  private Context context;
  private ArrayList<Runnable> pendingTasks = new ArrayList<Runnable>();
  private ServiceConnection connection;

  private boolean closed;

  private void runWhenBound(Runnable action) {
    // Runs immediately while the service is available, otherwise queues the action.
    if (this.service != null) {
      action.run();
    } else {
      // Queued actions stay in pendingTasks until something runs them after the service is set.
      pendingTasks.add(action);
    }
  }

  /**
   * Closes the client, unbinding the service connection.
   */
  @Override
  public void close() {
    // The closed flag makes close idempotent. Unbinding runs at once while bound; otherwise it is
    // queued behind earlier actions.
    if (!closed) {
      closed = true;
      runWhenBound(
          new Runnable() {
            @Override
            public void run() {
              context.unbindService(connection);
              // With service cleared, later runWhenBound calls are queued instead of run.
              service = null;
            }
          });
    }
  }
}
