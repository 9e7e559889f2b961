/*
 * Sends report payloads to URLs on a dedicated background thread that runs its own Looper. The
 * constructor starts the thread, blocks until run() has published the Looper, and then binds a
 * handler to it. submitData queues each payload as a message, and the handler calls reportData,
 * which posts it when a network is present and otherwise drops it. quit() stops the loop at once
 * when the queue is empty, or defers the stop until reportData has drained the queue.
 */
package com.braroto.cmf.statistics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.NetworkUtils;
import com.braroto.cmf.utils.StringUtils;

public class ReportEngine extends Thread {

    private static final String KEY_BUNDLE_TASKID = "taskid";
    private static final String KEY_BUNDLE_URL = "url";
    private static final String KEY_BUNDLE_DATA = "data";

    private static final int MSG_REPORT_DATA = 0x00000001;

    private Looper mLooper;
    /**
     * Set by quit() when messages are still queued and read on the worker thread after each
     * report, so it is volatile.
     */
    private volatile boolean mQuitFlag;
    private final int mPriority;
    private final ReportHandler mHandler;

    public ReportEngine(){
        this(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    public ReportEngine(final int priority){
        mPriority = priority;
        start();

        mHandler = new ReportHandler(getLooper());
    }

    /**
     * Blocks the caller until run() stores the Looper and calls notifyAll. Returns null if the
     * thread has ended, whether before the call or before the Looper was stored.
     */
    private Looper getLooper(){
        if(!isAlive()) {
            return null;
        }
        // wait until run() has prepared the looper
        synchronized (this) {
            while(this.isAlive() && mLooper == null) {
                try {
                    this.wait();
                } catch (InterruptedException e) {}
            }
        }
        return mLooper;
    }

    private boolean hasMessages(){
        return mHandler != null && mHandler.hasMessages(MSG_REPORT_DATA);
    }

    private void reportData(final Bundle data){
        Logger.i("task id(%s), url(%s), data(%s)",
                 data.getString(KEY_BUNDLE_TASKID),
                 data.getString(KEY_BUNDLE_URL),
                 data.getString(KEY_BUNDLE_DATA));

        // With no network the payload is dropped; it is not re-queued.
        if(NetworkUtils.hasNetwork()){
            NetworkUtils.report(data.getString(KEY_BUNDLE_URL), data.getString(KEY_BUNDLE_DATA));
        }

        // The message being handled is already off the queue, so this is true only after the last
        // queued report. For example, quit() with two reports pending sets the flag, and the loop
        // quits once the second one has been handled.
        if(mQuitFlag && !hasMessages()){
            Logger.i("the messages handle completion, exit immediately.");
            Looper looper = getLooper();
            if(looper != null){
                looper.quit();
            }
        }
    }

    /**
     * Returns false only when nothing is queued and the thread has already ended.
     */
    public boolean quit() {
        boolean result = false;
        if(hasMessages()) {
            Logger.i("there are waiting to handle messages, exit after the handle completion.");
            mQuitFlag = true;
            result = true;
        } else {
            Looper looper = getLooper();
            if(looper != null){
                looper.quit();
                result = true;
            }
        }
        return result;
    }

    @Override
    public void run() {
        mQuitFlag = false;

        Looper.prepare();
        // Publishing the Looper under the lock and waking waiters is what lets the constructor's
        // getLooper call return and bind the handler.
        synchronized(this){
            mLooper = Looper.myLooper();
            this.notifyAll();
        }
        android.os.Process.setThreadPriority(mPriority);
        Looper.loop();
    }

    /**
     * Empty url or data is ignored silently, and taskId is only logged. Each accepted call adds
     * one message, and messages are handled in submission order.
     */
    public synchronized void submitData(String taskId, String url, String data) {

        if(StringUtils.isEmpty(url) || StringUtils.isEmpty(data)){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_TASKID, taskId);
        bundle.putString(KEY_BUNDLE_URL, url);
        bundle.putString(KEY_BUNDLE_DATA, data);

        final Message message = mHandler.obtainMessage(MSG_REPORT_DATA);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    private final class ReportHandler extends Handler{

        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_REPORT_DATA:
                    reportData(msg.getData());
                    break;
            }
        }
    }
}
