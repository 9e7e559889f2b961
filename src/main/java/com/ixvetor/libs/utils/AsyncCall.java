package com.ixvetor.libs.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs call on a background thread and hands its result (or its failure) to onResult (onError)
 * on the main thread.
 */
public abstract class AsyncCall<Params, Progress, Result> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract Result call(Params... params);

    protected void onResult(Result result) {
    }

    protected void onError(Throwable e) {
    }

    public final void execute(final Params... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Result result = call(params);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onResult(result);
                        }
                    });
                } catch (final Throwable e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
