/*
 * Singleton error logger that prefixes each message with a timestamp, the first stack frame
 * outside Thread and Logger, and the thread id, then writes it with Log.e under a fixed tag. A
 * lock serializes building and writing the message.
 */
package com.ixvetor.libs.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 自定义 Logger，TAG 为 ixvetor_Logger
 */
public class Logger {
    private String tag = "ixvetor_Logger";
    private Lock lock = new ReentrantLock();//锁

    private Logger() {
    }

    private static Logger instance;
    /**
     * Fixed at DEBUG, so the ERROR check in error always passes.
     */
    private static int level = Log.DEBUG;

    /**
     * Returns the one shared instance whatever class is passed; being synchronized, concurrent
     * first calls create only one.
     */
    public synchronized static Logger getInstance(Class<?> tClass) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    private String getCallerInfo() {
        String result = null;
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null) {
            // The first frames belong to Thread.getStackTrace and to Logger itself, so the first
            // remaining frame is the code that called error, giving for example [Foo.java:42].
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                if (!stackTraceElement.isNativeMethod() &&
                        !stackTraceElement.getClassName().equals(Thread.class.getName()) &&
                        !stackTraceElement.getClassName().equals(this.getClass().getName())) {
                    result = "[" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + "]";
                    break;
                }
            }
        }
        return result;
    }

    public String buildLogMessage(String format) {
        String caller = getCallerInfo();
        long tid = Thread.currentThread().getId();

        String formatdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
        // The result reads as time - [File:line] - thread id - message, or time - message when no
        // caller frame was found.
        return formatdTime + " - " + (caller != null ? (caller + " - " + String.valueOf(tid) + " - " + format) : format);
    }

    private String formatLogArgs(String format, Object... args) {
        // A null format becomes placeholder text; a bad format throws from String.format, but
        // inside the try, so the lock is still released.
        return format == null ? "null log format" : String.format(format, args);
    }

    public void error(String format, Object... args) {
        if (level <= Log.ERROR) {
            lock.lock();

            try {
                String message = buildLogMessage(formatLogArgs(format, args));
                Log.e(tag, message);
            } finally {
                lock.unlock();
            }
        }
    }

}
