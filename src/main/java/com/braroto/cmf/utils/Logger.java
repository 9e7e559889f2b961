/*
 * Provides a static logger and per-instance loggers that write each record to logcat and, after
 * LogWriter.init, also to a rotating log file. Each public logging method first checks a level
 * (the static bitmask sLogLevel, or the instance threshold mCustomLogLevel). It then calls
 * buildLog, which prepends the caller's class, method and line found by walking the current stack.
 * The result goes to print, which fans it out to Log.println and to LogWriter.submitData.
 * LogWriter timestamps the record on the calling thread and posts it to its own Looper thread,
 * where writes are applied in queue order and the file is renamed to a backup once it reaches the
 * size limit.
 */
package com.braroto.cmf.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志打印工具类
 * <br/>
 */
public class Logger {
    /**
     * These values equal android.util.Log's VERBOSE..ERROR priorities, so print can pass them
     * straight to Log.println; submitData maps the same values to the single-letter level column.
     */
    private static final int VERBOSE = 2;
    private static final int DEBUG = 3;
    private static final int INFO = 4;
    private static final int WARN = 5;
    private static final int ERROR = 6;

    /** 日志文件输出类型：不输出日志 */
    public static final int LOG_OUTPUT_TYPE_NONE = 0;
    /** 日志控制台输出类型：输出到控制台 */
    public static final int LOG_OUTPUT_TYPE_LOGCAT = 3;
    /** 日志文件输出类型：输出到文件 */
    public static final int LOG_OUTPUT_TYPE_FILE = 4;
    /** 日志输出类型：输出到控制台和文件 */
    public static final int LOG_OUTPUT_TYPE_ALL = LOG_OUTPUT_TYPE_LOGCAT | LOG_OUTPUT_TYPE_FILE;

    /** 日志级别：调试信息 */
    public static final int TRACE_LEVEL = 0x01;

    /** 日志级别：普通信息 */
    public static final int INFO_LEVEL = 0x02;

    /** 日志级别：警告信息 */
    public static final int WARN_LEVEL = 0x04;

    /** 日志级别：错误信息 */
    public static final int ERROR_LEVEL = 0x08;

    /** 日志级别：致命信息 */
    public static final int FATAL_LEVEL = 0x010;

    /** 日志级别：默认日志级别  */
    public static final int LOG_LEVEL_DEFAULT = INFO_LEVEL | WARN_LEVEL | ERROR_LEVEL | FATAL_LEVEL;

    /**
     * Default tag for every static method, and for instances whose constructor tag is empty.
     */
    private static final String TAG = "cmfsdk";

    /**
     * Bitmask tested by the static methods, one bit per method family. The default
     * 0x02|0x04|0x08|0x10 = 0x1E leaves TRACE_LEVEL off, so d and v print nothing until
     * setLogLevel includes that bit.
     */
    private static int sLogLevel = LOG_LEVEL_DEFAULT;
    /**
     * Gates only the Log.println branch of print; file output is switched independently by
     * LogWriter.sOutputToFile.
     */
    private static boolean sOutputToLogcat = true;
    /**
     * When non-empty, buildLog prefixes it in square brackets to every record, static or custom.
     */
    private static String sGitId;
    private final  String mCustomTag;

    /** 自定义的日志输出级别为默认输出级别 */
    private int mCustomLogLevel = CUSTOM_INFO_LEVEL;

    /**
     * 自定义的日志输出类，此部分日志输出不受统一日志级别的控制
     *
     * @param tag 日志的tag，类型字符串
     */
    public Logger(String tag) {
        // The instance methods use this tag and mCustomLogLevel only, so setLogLevel has no effect
        // on them, while setOutputToLogcat and the file writer still do.
        mCustomTag = StringUtils.isEmpty(tag) ? TAG : tag;
    }

    /**
     * Background writer thread that owns a Looper; callers only format and enqueue, and all file
     * I/O and rotation run on this thread in posting order, so mWriter and mLogFile are touched by
     * one thread after construction.
     */
    public static class LogWriter extends Thread {
        /**
         * 2 * 1024 * 1024 = 2097152 bytes, used as the rotation threshold when init is given a
         * size of zero or less.
         */
        public static final int FILE_SIZE_DEFAULT = 2 * 1024 * 1024;
        public static final String MAIN_LOG_NAME ="cmf.log";
        public static final String CDE_LOG_NAME ="cde.log";
        public static final String BG_LOG_NAME ="cmfbg.log";

        private static final int MSG_WRITE_LOG = 0x01;
        private static final int MSG_STOP_WRITE = 0x02;

        private static LogWriter sSingleton;
        /**
         * Set true only by init, after sSingleton is assigned, and not cleared by close(). print
         * reads it to decide whether to call getInstance().
         */
        private static volatile boolean sOutputToFile;

        private final int mFileSize;
        private final File mLogFile;
        private final LogHandler mHandler;
        private final StringBuilder mStringBuilder;
        /**
         * Written by run under this object's lock and read by getLooper under the same lock, which
         * is the handshake the constructor waits on.
         */
        private Looper mLooper;
        /**
         * Opened in append mode so existing file content survives a restart; reassigned to a fresh
         * writer each time writeLog rotates the file.
         */
        private Writer mWriter;
        private final SimpleDateFormat mSimpleDateFormat;
        /**
         * Makes close idempotent, so only the first call queues MSG_STOP_WRITE.
         */
        private volatile boolean mQuitFlag;

        /**
         * Runs inside init while sOutputToFile is still false, so any logging done here goes to
         * logcat only.
         */
        private LogWriter(String filePath, int fileSize) {
            super();

            mFileSize = (fileSize <= 0) ? FILE_SIZE_DEFAULT : fileSize;
            mLogFile = new File(filePath);
            mStringBuilder = new StringBuilder();
            mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

            try {
                mWriter = new FileWriter(mLogFile, true);
            } catch (Exception e) {
                // Only logcat receives this error, because sOutputToFile is not yet set; that
                // keeps print from calling getInstance while the singleton is being built.
                Logger.e(e.toString());
            }
            // The thread must be started before getLooper, which returns null for a thread that is
            // not alive; with it started, getLooper blocks until run has published its Looper, so
            // the handler is bound to a live queue.
            start();
            mHandler = new LogHandler(getLooper());
        }

        /**
         * Throws IllegalStateException before init; print avoids that by first checking
         * isOutputToFile.
         */
        public static LogWriter getInstance() {
            if (sSingleton == null) {
                throw new IllegalStateException("Not initialized");
            }
            return sSingleton;
        }

        /**
         * Double-checked under the class lock so at most one writer thread is created; calls after
         * the first ignore their filePath and fileSize.
         */
        public static void init(String filePath, int fileSize) {
            if (sSingleton == null) {
                synchronized (LogWriter.class) {
                    if (sSingleton == null) {
                        sSingleton = new LogWriter(filePath, fileSize);
                        // Set last. Turning it on earlier would let a Logger call reach
                        // getInstance() before sSingleton is assigned, which throws IllegalStateException.
                        sOutputToFile = true;
                    }
                }
            }
        }

        public static boolean isOutputToFile() {
            return sOutputToFile;
        }

        /**
         * Returns null when the thread is not running; otherwise waits for run's notifyAll, so
         * callers never see a Looper-less live thread.
         */
        private Looper getLooper() {
            if (!isAlive()) {
                return null;
            }

            // If the thread has been started, wait until the looper has been created.
            synchronized (this) {
                // Re-checks in a loop to tolerate spurious wakeups, and stops waiting if the
                // thread dies before publishing a Looper.
                while (isAlive() && mLooper == null) {
                    try {
                        // Interrupts are swallowed and the wait continues, because the handler
                        // cannot be built without the Looper.
                        wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            return mLooper;
        }

        /**
         * Reached only through MSG_STOP_WRITE on the writer thread, so every write queued before
         * close has already been applied; Looper.quit then drops any messages still pending and
         * lets run return, ending the thread.
         */
        private void stopWrite() {
            if (mWriter != null) {
                IOUtils.closeSilently(mWriter);
            }
            Looper looper = getLooper();
            if (looper != null) {
                looper.quit();
            }
        }

        /**
         * Rotation is checked before each write against the on-disk length, which includes all
         * previous records because each write is flushed.
         */
        private void writeLog(String msg) {
            try {
                if (mLogFile.length() >= mFileSize) {
                    IOUtils.closeSilently(mWriter);
                    // "cmf.log" splits into ["cmf", "log"], giving "<dir>/cmf-backup.log"; a name
                    // with no dot or several dots, such as "a.b.log", takes the else branch and
                    // becomes "<dir>/a.b.log.backup".
                    String[] temps = mLogFile.getName().split("\\.");
                    StringBuilder strBuilder = new StringBuilder();
                    strBuilder.append(mLogFile.getParentFile().getAbsolutePath()).append(File.separator);
                    if(temps!=null&&temps.length==2){
                        strBuilder.append(temps[0]).append("-backup").append(".").append(temps[1]);
                    }else{
                        strBuilder.append(mLogFile.getName()).append(".").append("backup");
                    }
                    FileHelper.renameFile(mLogFile, new File(strBuilder.toString()));
                    // Reopens the original path in append mode; after the rename it starts an
                    // empty file, so the live file and one backup are kept side by side.
                    mWriter = new FileWriter(mLogFile, true);
                }

                mWriter.write(msg);
                // Flushing per record keeps mLogFile.length() accurate for the next rotation check
                // and keeps records on disk if the process dies.
                mWriter.flush();
            } catch (Exception e) {
                // Uses Log.e directly rather than Logger.e, so a write failure is not posted back
                // into this same queue.
                Log.e(TAG, e.toString());
            }
        }

        /**
         * Asynchronous: it only queues the stop request behind pending writes and returns at once.
         */
        public void close() {
            if (!mQuitFlag) {
                mQuitFlag = true;
                mHandler.sendEmptyMessage(MSG_STOP_WRITE);
            }
        }

        /**
         * Synchronized because callers on any thread share mStringBuilder and mSimpleDateFormat,
         * and SimpleDateFormat is not thread-safe.
         */
        public synchronized void submitData(int level, String tag, String msg) {
            if (tag == null) {
                // the msg has formated.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_WRITE_LOG, msg));
            } else {
                // the msg need formated.
                mStringBuilder.delete(0, mStringBuilder.length());
                // Builds one line of the form "MM-dd HH:mm:ss.SSS <pid> <tid> <L> <tag>:
                // <msg>\r\n", for example an INFO record gets "I " in the level column.
                mStringBuilder.append(mSimpleDateFormat.format(new Date())).append(" ");
                // myTid is the thread that logged, not the writer thread, because formatting
                // happens here before the message is posted.
                mStringBuilder.append(Process.myPid()).append(" ").append(Process.myTid()).append(" ");

                switch (level) {
                    case VERBOSE:
                        mStringBuilder.append("V ");
                        break;
                    case DEBUG:
                        mStringBuilder.append("D ");
                        break;
                    case INFO:
                        mStringBuilder.append("I ");
                        break;
                    case WARN:
                        mStringBuilder.append("W ");
                        break;
                    case ERROR:
                        mStringBuilder.append("E ");
                        break;
                    // A level outside 2..6 gets no letter, so the tag follows the thread id
                    // directly.
                    default:
                        break;
                }

                mStringBuilder.append(tag).append(": ").append(msg).append("\r\n");

                // toString copies the text into the message, so clearing the builder on the next
                // call cannot alter a record still in the queue.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_WRITE_LOG, mStringBuilder.toString()));
            }
        }

        @Override
        public void run() {
            // prepare must run before mLooper is read, since myLooper returns the Looper that
            // prepare attached to this thread.
            Looper.prepare();
            synchronized (this) {
                mLooper = Looper.myLooper();
                // Wakes a constructor blocked in getLooper.
                notifyAll();
            }
            // Priority is lowered only after the handshake, so the constructor is not delayed by a
            // low-priority thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            Looper.loop();
        }

        /**
         * Runs handleMessage on the writer thread; message codes other than the two known ones are
         * ignored.
         */
        private final class LogHandler extends Handler {
            public LogHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WRITE_LOG:
                        writeLog((String) msg.obj);
                        break;
                    case MSG_STOP_WRITE:
                        stopWrite();
                        break;
                }
            }

        }
    }

    private static final String buildLog(int depth, Throwable t, String msg) {
        if (t != null) {
            if (StringUtils.isEmpty(msg)) {
                msg = getStackTraceString(t);
            } else {
                msg += "\n" + getStackTraceString(t);
            }
        }

        // Frame 0 is buildLog and frame 1 is the public logging method that called it, so index 2
        // is that method's caller; this holds only while every logging method calls buildLog
        // directly.
        StackTraceElement[] sTraceElement = new Throwable().fillInStackTrace().getStackTrace();
        int index = 2;
        // A depth below 2, or one past the end of the stack, falls back to 2.
        if (depth >= index && depth < sTraceElement.length) {
            index = depth;
        }
        // These defaults are printed, as "unknown::unknown(0)", when the stack is shorter than the
        // chosen index.
        String className = "unknown", method = "unknown";
        int lineNumber = 0;
        while (index < sTraceElement.length) {
            if (sTraceElement[index].getClass().equals(Logger.class)) {
                index++;
                continue;
            }
            className = sTraceElement[index].getClassName();
            // Keeps only the simple class name: "com.braroto.cmf.Foo$Bar" becomes "Foo$Bar".
            className = className.substring(className.lastIndexOf('.') + 1);
            method = sTraceElement[index].getMethodName();
            lineNumber = sTraceElement[index].getLineNumber();
            break;
        }

        StringBuffer buffer = new StringBuffer();

        if (!StringUtils.isEmpty(sGitId)) {
            buffer.append("[").append(sGitId).append("] ");
        }

        // The header is always present, so a record with an empty message still names its call
        // site.
        buffer.append(className).append("::").append(method).append("(").append(lineNumber).append(")");

        if (!StringUtils.isEmpty(msg)) {
            buffer.append("::").append(msg);
        }
        return buffer.toString();
    }

    /**
     * The two outputs are independent: a record can reach logcat, the file, both or neither, and
     * level is used unchanged as the Log priority.
     */
    private final static void print(int level, String tag, String msg) {
        if (sOutputToLogcat) {
            Log.println(level, tag, msg);
        }

        if (LogWriter.isOutputToFile()) {
            LogWriter.getInstance().submitData(level, tag, msg);
        }
    }

    /**
     * Turns %d and %f into %s so any argument type is accepted: "n=%d" with the String "5" gives
     * "n=5" instead of an IllegalFormatConversionException.
     */
    private static String formatString(String msg, Object...args) {
        try {
            msg = msg.replaceAll("%d", "%s").replaceAll("%f", "%s");
            msg = String.format(msg, args);
        } catch (Exception ex) {
            // On any format failure the raw pattern is kept and the arguments are appended: "a %s
            // %s" with the single argument "x" gives "a %s %s, x".
            if (args != null) {
                for (Object obj : args) {
                    msg += ", " + obj;
                }
            }
        }
        return msg;
    }

    /**
     * Debug output, gated by the TRACE_LEVEL bit; the stack walk and formatting are skipped
     * entirely when that bit is clear.
     */
    public final static void d(String msg) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(DEBUG, TAG, buildLog(2, null, msg));

        }
    }

    public final static void d(String fmt, Object... args) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(DEBUG, TAG, buildLog(2, null, formatString(fmt, args)));

        }
    }

    public final static void d(Throwable t, String msg) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(DEBUG, TAG, buildLog(2, t, msg));

        }
    }

    public final static void d(Throwable t, String fmt, Object... args) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(DEBUG, TAG, buildLog(2, t, formatString(fmt, args)));

        }
    }

    /**
     * Error output, gated by ERROR_LEVEL, which is part of the default mask.
     */
    public final static void e(String msg) {

        if ((sLogLevel & ERROR_LEVEL) != 0) {
            print(ERROR, TAG, buildLog(2, null, msg));

        }
    }

    public final static void e(String fmt, Object... args) {

        if ((sLogLevel & ERROR_LEVEL) != 0) {
            print(ERROR, TAG, buildLog(2, null, formatString(fmt, args)));

        }
    }

    public final static void e(Throwable t, String msg) {

        if ((sLogLevel & ERROR_LEVEL) != 0) {
            print(ERROR, TAG, buildLog(2, t, msg));

        }
    }

    public final static void e(Throwable t, String fmt, Object... args) {

        if ((sLogLevel & ERROR_LEVEL) != 0) {
            print(ERROR, TAG, buildLog(2, t, formatString(fmt, args)));

        }
    }

    /**
     * Returns "" for null; otherwise returns the text that printStackTrace writes, which includes
     * any "Caused by" chains.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        while (t != null) {
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, false);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Info output, gated by INFO_LEVEL, which is on by default.
     */
    public final static void i(String msg) {

        if ((sLogLevel & INFO_LEVEL) != 0) {
            print(INFO, TAG, buildLog(2, null, msg));

        }
    }

    public final static void i(String fmt, Object... args) {

        if ((sLogLevel & INFO_LEVEL) != 0) {
            print(INFO, TAG, buildLog(2, null, formatString(fmt, args)));

        }
    }

    public final static void i(Throwable t, String msg) {

        if ((sLogLevel & INFO_LEVEL) != 0) {
            print(INFO, TAG, buildLog(2, t, msg));

        }
    }

    public final static void i(Throwable t, String fmt, Object... args) {

        if ((sLogLevel & INFO_LEVEL) != 0) {
            print(INFO, TAG, buildLog(2, t, formatString(fmt, args)));

        }
    }

    public static boolean isOutputToLogcat() {
        return sOutputToLogcat;
    }

    /**
     * Takes effect for every record built afterwards, from static and instance methods alike.
     */
    public final static void setGitId(String gitId) {
        sGitId = gitId;
    }

    /**
     * 可以动态确定是否输出指定级别或类型的日志
     *
     * @param level
     *            日志级别，可以为以下任意组合
     *            {@link #TRACE_LEVEL}、{@link #INFO_LEVEL}、{@link #WARN_LEVEL}、{@link #ERROR_LEVEL}、{@link #FATAL_LEVEL}
     */
    public final static void setLogLevel(int level) {
        // Replaces the whole mask, so setLogLevel(TRACE_LEVEL) enables d and v but silences i, w
        // and e.
        sLogLevel = level;
    }

    public final static void setOutputToLogcat(boolean isOutput) {
        sOutputToLogcat = isOutput;

    }

    /**
     * Shares the TRACE_LEVEL bit with d, so the two families are enabled together and differ only
     * in the logcat priority and the file's level letter.
     */
    public final static void v(String msg) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(VERBOSE, TAG, buildLog(2, null, msg));

        }
    }

    public final static void v(String fmt, Object... args) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(VERBOSE, TAG, buildLog(2, null, formatString(fmt, args)));

        }
    }

    public final static void v(Throwable t, String msg) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(VERBOSE, TAG, buildLog(2, t, msg));

        }
    }

    public final static void v(Throwable t, String fmt, Object... args) {

        if ((sLogLevel & TRACE_LEVEL) != 0) {
            print(VERBOSE, TAG, buildLog(2, t, formatString(fmt, args)));

        }
    }

    /**
     * Warning output, gated by WARN_LEVEL.
     */
    public final static void w(String msg) {

        if ((sLogLevel & WARN_LEVEL) != 0) {
            print(WARN, TAG, buildLog(2, null, msg));

        }
    }

    public final static void w(String fmt, Object... args) {

        if ((sLogLevel & WARN_LEVEL) != 0) {
            print(WARN, TAG, buildLog(2, null, formatString(fmt, args)));

        }
    }

    public final static void w(Throwable t, String msg) {

        if ((sLogLevel & WARN_LEVEL) != 0) {
            print(WARN, TAG, buildLog(2, t, msg));

        }
    }

    public final static void w(Throwable t, String fmt, Object... args) {

        if ((sLogLevel & WARN_LEVEL) != 0) {
            print(WARN, TAG, buildLog(2, t, formatString(fmt, args)));

        }
    }

    /** E级别日志 */
    public static final int CUSTOM_ERROR_LEVEL = 2;

    /** W级别日志 */
    public static final int CUSTOM_WARN_LEVEL = 3;

    /** I级别日志 */
    public static final int CUSTOM_INFO_LEVEL = 4;

    /** D级别日志 */
    public static final int CUSTOM_DEBUG_LEVEL = 5;

    /** V级别日志 */
    public static final int CUSTOM_VERBOSE_LEVEL = 6;

    /**
     * 自定义输出的日志级别
     *
     * @param outputLevel
     *            级别定义：
     *            <p>
     *            {@link #CUSTOM_ERROR_LEVEL} Error 级别日志<br/>
     *            {@link #CUSTOM_WARN_LEVEL} Warn 级别日志<br/>
     *            {@link #CUSTOM_INFO_LEVEL} Info 级别日志<br/>
     *            {@link #CUSTOM_DEBUG_LEVEL} Debug 级别日志<br/>
     *            {@link #CUSTOM_VERBOSE_LEVEL} Verbose 级别日志
     *            </p>
     */
    public void setCustomLogLevel(int outputLevel) {
        // Acts as a threshold, not a mask: a method prints when this value is at least its level
        // constant, so the default 4 allows e, w and i but not d or v.
        mCustomLogLevel = outputLevel;
    }

    /** 自定义日志输出 ：WARN 级别 */
    public void wCustom(String msg) {
        // Depth 2, as in the static methods, so the header names this method's caller.
        if (mCustomLogLevel >= CUSTOM_WARN_LEVEL) {
            print(WARN, mCustomTag,buildLog(2, null,msg));
        }
    }

    /** 自定义日志输出 ：WARN 级别 */
    public void wCustom(Throwable t,String msg) {
        if (mCustomLogLevel >= CUSTOM_WARN_LEVEL) {
            print(WARN, mCustomTag,buildLog(2, t,msg));
        }
    }

    /** 自定义日志输出 ：WARN 级别 */
    public void wCustom(String fmt,Object...args) {
        if (mCustomLogLevel >= CUSTOM_WARN_LEVEL) {
            print(WARN, mCustomTag,buildLog(2, null,formatString(fmt,args)));
        }
    }

    /** 自定义日志输出 ：WARN 级别 */
    public void wCustom(Throwable t,String fmt,Object...args) {
        if (mCustomLogLevel >= CUSTOM_WARN_LEVEL) {
            print(WARN, mCustomTag,buildLog(2, t,formatString(fmt,args)));
        }
    }

    /** 自定义日志输出 ：ERROR 级别 */
    public void eCustom(String msg) {
        // The lowest threshold, 2, so error output passes for every defined setting.
        if (mCustomLogLevel >= CUSTOM_ERROR_LEVEL) {
            print(ERROR, mCustomTag,buildLog(2, null,msg));
        }
    }

    /** 自定义日志输出 ：ERROR 级别 */
    public void eCustom(Throwable t,String msg) {
        if (mCustomLogLevel >= CUSTOM_ERROR_LEVEL) {
            print(ERROR, mCustomTag,buildLog(2, t,msg));
        }
    }

    /** 自定义日志输出 ：ERROR 级别 */
    public void eCustom(String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_ERROR_LEVEL) {
            print(ERROR, mCustomTag,buildLog(2, null, formatString(fmt, args)));
        }
    }

    /** 自定义日志输出 ：ERROR 级别 */
    public void eCustom(Throwable t, String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_ERROR_LEVEL) {
            print(ERROR, mCustomTag,buildLog(2, t, formatString(fmt, args)));
        }
    }

    /** 自定义日志输出 ：INFO 级别 */
    public void iCustom(String msg) {
        // Passes when the threshold is 4 or higher, as it is by default.
        if (mCustomLogLevel >= CUSTOM_INFO_LEVEL) {
            print(INFO, mCustomTag,buildLog(2, null,msg));
        }
    }

    /** 自定义日志输出 ：INFO 级别 */
    public void iCustom(Throwable t, String msg) {
        if (mCustomLogLevel >= CUSTOM_INFO_LEVEL) {
            print(INFO, mCustomTag,buildLog(2, t,msg));
        }
    }

    /** 自定义日志输出 ：INFO 级别 */
    public void iCustom(String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_INFO_LEVEL) {
            print(INFO, mCustomTag,buildLog(2, null, formatString(fmt, args)));
        }
    }

    /** 自定义日志输出 ：INFO 级别 */
    public void iCustom(Throwable t, String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_INFO_LEVEL) {
            print(INFO, mCustomTag,buildLog(2, t, formatString(fmt, args)));
        }
    }

    /** 自定义日志输出 ：DEBUG 级别 */
    public void dCustom(String msg) {
        // Requires a threshold of 5 or 6, so it is off until setCustomLogLevel raises it.
        if (mCustomLogLevel >= CUSTOM_DEBUG_LEVEL) {
            print(DEBUG, mCustomTag,buildLog(2, null,msg));
        }
    }

    /** 自定义日志输出 ：DEBUG 级别 */
    public void dCustom(Throwable t, String msg) {
        if (mCustomLogLevel >= CUSTOM_DEBUG_LEVEL) {
            print(DEBUG, mCustomTag,buildLog(2, t,msg));
        }
    }

    /** 自定义日志输出 ：DEBUG 级别 */
    public void dCustom(String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_DEBUG_LEVEL) {
            print(DEBUG, mCustomTag, buildLog(2,null,formatString(fmt,args)));
        }
    }

    /** 自定义日志输出 ：DEBUG 级别 */
    public void dCustom(Throwable t,String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_DEBUG_LEVEL) {
            print(DEBUG, mCustomTag,buildLog(2, t, formatString(fmt, args)));
        }
    }

    /** 自定义日志输出 ：VERBOSE 级别 */
    public void vCustom(String msg) {
        // Requires the highest threshold, 6.
        if (mCustomLogLevel >= CUSTOM_VERBOSE_LEVEL) {
            print(VERBOSE, mCustomTag,buildLog(2, null,msg));
        }
    }

    /** 自定义日志输出 ：VERBOSE 级别 */
    public void vCustom(Throwable t, String msg) {
        if (mCustomLogLevel >= CUSTOM_VERBOSE_LEVEL) {
            print(VERBOSE, mCustomTag,buildLog(2, t,msg));
        }
    }

    /** 自定义日志输出 ：VERBOSE 级别 */
    public void vCustom(String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_VERBOSE_LEVEL) {
            print(VERBOSE, mCustomTag,buildLog(2, null,formatString(fmt,args)));
        }
    }

    /** 自定义日志输出 ：VERBOSE 级别 */
    public void vCustom(Throwable t, String fmt, Object...args) {
        if (mCustomLogLevel >= CUSTOM_VERBOSE_LEVEL) {
            print(VERBOSE, mCustomTag,buildLog(2, t,formatString(fmt,args)));
        }
    }
}
