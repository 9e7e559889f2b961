package com.braroto.cmf.common;

/**
 * Background work without UI: runInBackground runs once on its own daemon thread.
 */
public abstract class SilentTask {

    private Thread mThread;

    public SilentTask() {
    }

    public abstract void runInBackground();

    public synchronized void execute() {
        if (mThread != null) {
            return;
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runInBackground();
            }
        }, getClass().getSimpleName());
        mThread.setDaemon(true);
        mThread.start();
    }
}
