/*
 * Drives a one-second tick on an Android Handler that reports a current, start and end time to a
 * weakly held listener and builds a timeshift query parameter from them. Callers set the times, in
 * seconds or milliseconds, then call start(); each tick reports, advances the times and
 * reschedules itself until stop() removes it.
 */
package com.lecloud.sdk.api.timeshift;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeShiftTimer {

    private final int messageCode = 20001;

    protected long currentTime;
    protected long startTime;

    private long endTime;

    /**
     * Weak, so the timer never keeps the listener alive; once it is collected, ticks keep running
     * but skip the callback.
     */
    private WeakReference<ItimeShiftListener> listener;

    private boolean advancing = true;

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the timer,
     * and ticks and listener calls run there.
     */
    private Handler handler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            if(msg.what == messageCode){
                // A zero start means none was set, so the first tick adopts the current time and
                // the reported offset starts at zero.
                if (startTime == 0) {
                    startTime = currentTime;
                }
                if (listener != null && listener.get() != null) {
                    listener.get().onChange(currentTime,startTime,endTime);
                }

                currentTime += 1000;
                // With advancing on, both times move 1000 ms and their gap stays fixed; with it
                // off, the gap grows a second per tick, so "&timeshift=-30" becomes -31.
                if (advancing) {
                    startTime += 1000;
                }
                Message newMsg = Message.obtain(msg);
                handler.sendMessageDelayed(newMsg, 1000);
            }
        }

    };

    public final void start() {
        // Clearing pending ticks first keeps a second start() from running two tick chains at
        // double speed.
        stop();
        handler.sendMessage(Message.obtain(handler, messageCode));
    }

    public final void setCurrentTime(long currentTime) {
        this.currentTime = normalizeTime(currentTime);
    }

    public final void setListener(ItimeShiftListener listener) {
        this.listener = new WeakReference<ItimeShiftListener>(listener);
    }

    public final void setEndTime(String endTime) {
        // Empty text gives 0; text with fewer digits than the current milliseconds is read as
        // seconds, so "1000" becomes 1000000; non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        this.endTime =  TextUtils.isEmpty(endTime) ? 0 : (
                String.valueOf(endTime).length() < String.valueOf(
                        System.currentTimeMillis()).length() ? Long
                        .valueOf(endTime) * 1000 : Long.valueOf(endTime));
    }

    public final void setAdvancing(boolean advancing) {
        this.advancing = advancing;
    }

    public final void stop() {
        handler.removeMessages(messageCode);
    }

    public final void setStartTime(long startTime) {
        this.startTime = normalizeTime(startTime);
    }

    // Timestamps shorter than the current millisecond value are taken as seconds
    private static long normalizeTime(long time) {
        // A 10-digit value against the 13-digit current milliseconds is multiplied by 1000; a
        // 13-digit value is kept.
        long normalTime = (
                String.valueOf(time).length() < String.valueOf(
                        System.currentTimeMillis()).length() ? time * 1000 : time);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(normalTime);
        format.format(date);
        return date.getTime();
    }

    public final String getTimeshiftParam() {
        // Offset in whole seconds: start 1000000 and current 1030000 give "&timeshift=-30". The
        // result is empty until startTime is set.
        return startTime == 0 ? "" : ("&timeshift=" + String
                .valueOf(-(currentTime - startTime) / 1000));
    }
}
