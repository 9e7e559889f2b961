/*
 * Static logging front end for the SDK. Each print method adds a thread prefix and sends the
 * message to logcat, to the shared LeFileLogger, or to both, depending on a LeLogMode. dPrint,
 * iPrint and ePrint use KLogConsoleFile: they write to the file logger and echo to logcat under
 * the fixed tag LeFileLogger unless the tag is in filterTag. d, i and e use KLogConsoleOnly and
 * log under the caller's tag. Messages may carry <br> markers, which become newlines for logcat
 * but stay as they are in the file. Further helpers format stack traces, clear logs, and build a
 * report header with SDK and device data, followed by a log file's text or by filtered logcat
 * output.
 */
package com.lecloud.sdk.http.logutils;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.lecloud.sdk.http.httputils.DataUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.util.EncodingUtils;

@TargetApi(4)
public class LeLog {

    /**
     * Version string written into the header of the reports built by readFileSdcardFile and
     * getCurrentLog.
     */
    private static String versionName = "4.4";
    /**
     * Tags whose file-bound messages are not echoed to logcat; because "console" is added below,
     * dPrint("console", msg) reaches only the file.
     */
    private static Set<String> filterTag = new HashSet<String>();

    static {
        filterTag.add("console");
    }
    
    /**
     * File logger used by every method here; it is assigned only once, when the class loads.
     */
    private static LeFileLogger fileLog = new LeFileLogger();

    /**
     * Chooses the sink: KLogConsoleOnly writes only to logcat under the caller's tag, while
     * KLogConsoleFile writes to the file logger and may also echo to logcat.
     */
    public static enum LeLogMode {
        KLogConsoleOnly, KLogConsoleFile
    };

    /**
     * 删除用不到的log文件
     */
    public static void freeLogFiles() {
        fileLog.checkAndFreeLogFiles();
    }

    /**
     * 删除用不到的log文件
     */
    public static void clearLog() {
        if (fileLog != null) {
            fileLog.freeLogFolder();
        }
    }

    /**
     * 清空logcat缓存
     */
    public static void clearLogCate() {
        try {
            // Starts logcat -c in a separate process without waiting for it to finish; a failure
            // to start it is only printed.
            Runtime.getRuntime().exec("logcat -c");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text art banner whose lines are separated by <br>; ePringShenShou puts it ahead of the
     * thread prefix and the message.
     */
    public static String shenshou = "<br>"
            + "  ┃＼╭╭╭╭╭／┃<br>"
            + "  ┃　　　　　　　┃ 　<br>"
            + "  ┃　　　━　　　┃<br>"
            + "  ┃　┳┛　┗┳　┃糟糕，憋不住拉出来了啦～<br>"
            + "  ┃　　　　　　　┃<br> "
            + " ┃　  ╰┬┬┬╯　 ┃<br> "
            + " ┃　　 ╰—╯　  ┃ <br> "
            + " ┗━┓　　　┏━┛<br>"
            + "　　  ┃　　　┃　　<br> "
            + "　　 ┃　　　┃ <br>"
            + "　　  ┃　　　┗━━━┓ <br>"
            + "　　  ┃　　　　　　　┣━━━━┓ <br>"
            + "　　  ┃　　　　　　　┏━━━━┛ 　　◢<br> "
            + "　　 ┗┓┓┏━┳┓┏┛ 　　　　　　◢◤◢◣<br>"
            + "　　 　 ┃┫┫　┃┫┫ 　　　　　　◢◣◢◤█◣<br> "
            + "　　 　┗┻┛　┗┻┛ 　　　　　◢█◢◣◥◣█◣<br> ";

    /**
     * 同时输出adb和文件日志（debug级别）
     */
    public static void dPrint(String tag, String msg) {
        debugLog(LeLogMode.KLogConsoleFile, tag, msg);
    }

    /**
     * 打印log到adb，如果已经对应的打印到日志文件中了，不要再调用此方法再次打印
     */
    public static void d(String tag, String msg) {
        debugLog(LeLogMode.KLogConsoleOnly, tag, msg);
    }

    public static void ePringShenShou(String tag, String msg) {
        // The order is banner, then [thread-id], then the message; the file gets the <br> markers
        // unchanged, and only the logcat copy turns them into newlines.
        msg = shenshou + getPrefix() + msg;
        Log.e(tag, msg.replaceAll("<br>", "\n"));
        fileLog.e(tag, msg);
    }

    /**
     * 同时输出adb和文件日志，适合打印错误的日志
     */
    public static void ePrint(String tag, String msg) {
        errorLog(LeLogMode.KLogConsoleFile, tag, msg);
    }

    /**
     * 同时输出adb和文件日志，适合打印错误的日志
     */
    public static void ePrint(String tag, String msg, Throwable tr) {
        errorLogWithThrowable(LeLogMode.KLogConsoleFile, tag, msg, tr);
    }

    /**
     * 同时输出adb和文件日志（info级别）
     */
    public static void iPrint(String tag, String msg) {
        infoLog(LeLogMode.KLogConsoleFile, tag, msg);
    }

    /**
     * 打印log到adb，如果已经对应的打印到日志文件中了，不要再调用此方法再次打印
     */
    public static void i(String tag, String msg) {
        debugLog(LeLogMode.KLogConsoleOnly, tag, msg);
    }

    /**
     * 打印log到adb，并附带异常的堆栈轨迹
     */
    public static void e(String tag, String msg, Throwable t) {
        // Unlike ePrint with a Throwable, this writes only to logcat; when the cause chain holds
        // an UnknownHostException, the trace string is empty, leaving just the message and a
        // trailing newline.
        errorLog(LeLogMode.KLogConsoleOnly, tag, msg + "\n" + getStackTraceString(t));
    }

    /**
     * The prefix is added before the mode check so that both sinks get the same text; in file mode
     * the echo reads, for example, "[DEBUG][net][main-1]msg" for tag "net" on thread main with id
     * 1.
     */
    private static void debugLog(LeLogMode logMode, String tag, String msg) {
        msg = getPrefix() + msg;
        if (LeLogMode.KLogConsoleFile == logMode) {
            if (!filterTag.contains(tag)) {
                Log.d("LeFileLogger", "[DEBUG][" + tag + "]" + msg.replaceAll("<br>", "\n"));
            }
            fileLog.d(tag, msg);
        }
        else {
            Log.d(tag, msg.replaceAll("<br>", "\n"));
        }
    }

    /**
     * Same flow as debugLog at info level; only iPrint reaches it.
     */
    private static void infoLog(LeLogMode logMode, String tag, String msg) {
        msg = getPrefix() + msg;
        if (LeLogMode.KLogConsoleFile == logMode) {
            if (!filterTag.contains(tag)) {
                Log.i("LeFileLogger", "[INFO][" + tag + "]" + msg.replaceAll("<br>", "\n"));
            }
            fileLog.i(tag, msg);
        }
        else {
            Log.i(tag, msg.replaceAll("<br>", "\n"));
        }
    }

    /**
     * Same flow at error level; ePrint reaches it directly, while e and errorLogWithThrowable
     * reach it after appending a stack trace to the message.
     */
    private static void errorLog(LeLogMode logMode, String tag, String msg) {
        msg = getPrefix() + msg;
        if (LeLogMode.KLogConsoleFile == logMode) {
            if (!filterTag.contains(tag)) {
                Log.e("LeFileLogger", "[ERROR][" + tag + "]" + msg.replaceAll("<br>", "\n"));
            }
            fileLog.e(tag, msg);
        }
        else {
            Log.e(tag, msg.replaceAll("<br>", "\n"));
        }
    }

    private static void errorLogWithThrowable(LeLogMode logMode, String tag, String msg, Throwable t) {
        errorLog(logMode, tag, msg + "\n" + getStackTraceString(t));
    }

    public static String getPrefix() {
        // Builds "[name-id]" for the calling thread, for example "[main-1]" for a thread named
        // main with id 1.
        return "[" + Thread.currentThread().getName() + "-" + Thread.currentThread().getId() + "]";
    }

    public static void logStackTrace(LeLogMode logMode, String tag, String msg) {
        // Captures the caller's current stack and writes one indented frame per line under the
        // message, then logs the whole block at debug level.
        StringBuilder builder = new StringBuilder(getPrefix() + msg + " stacktrace:\n");
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (StackTraceElement e : stackTrace) {
            builder.append("    " + e + "\n");
        }
        debugLog(logMode, tag, builder.toString());
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr != null) {
            // 网络不可达的异常不输出堆栈
            Throwable t = tr;
            // Walks the whole cause chain, so an UnknownHostException wrapped inside another
            // exception also suppresses the trace; the loop ends when getCause returns null.
            while (t != null) {
                if (t instanceof UnknownHostException) {
                    return "";
                }
                t = t.getCause();
            }
            // The PrintWriter has no auto-flush, so it is flushed before the buffer is read;
            // printStackTrace also writes the causes.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, false);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
        // A null throwable gives an empty string, the same as the network case.
        return "";
    }

    /**
     * 读取日志信息
     * 
     * @throws IOException
     */
    public static String readFileSdcardFile(String fileName) throws IOException {
        String res = "";
        // If the file can't be opened or read, the error is only printed and res stays empty, so
        // the report still returns its header.
        try {
            FileInputStream fin = new FileInputStream(fileName);
            // The buffer is sized by available(), and the bytes read into it are decoded as UTF-8.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Header lines (SDK version, device name, brand, API level) come before the file text.
        StringBuilder builder = new StringBuilder("");
        builder.append("===============================================================\n");
        builder.append("播放器sdk版本:" + versionName).append("\n");
        builder.append("设备名称:" + DataUtils.getDeviceName()).append("\n");
        builder.append("设备品牌:" + DataUtils.getBrandName()).append("\n");
        builder.append("android版本:" + android.os.Build.VERSION.SDK_INT).append("\n");
        builder.append(res);
        return builder.toString();
    }

    /**
     * 读取系统日志信息
     */
    public static String getCurrentLog() {
        StringBuilder builder = new StringBuilder("");
        builder.append("===============================================================\n");
        builder.append("播放器sdk版本:" + versionName).append("\n");
        builder.append("设备名称:" + DataUtils.getDeviceName()).append("\n");
        builder.append("设备品牌:" + DataUtils.getBrandName()).append("\n");
        builder.append("android版本:" + android.os.Build.VERSION.SDK_INT).append("\n");

        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // logcat -d dumps the current buffer and exits, -v time adds timestamps, and -s limits
            // the output to the listed tags, including LeFileLogger, which the file-mode echoes
            // above use.
            ArrayList<String> command = new ArrayList<String>();
            command.add("logcat");
            command.add("-d");
            command.add("-v");
            command.add("time");
            command.add("-s");
            command.add("cdelog");
            command.add("LeFileLogger");
            command.add("LECMediaPlayer");
            command.add("LetvPlayer.java");
            command.add("LecPlayerPlus.java");

            process = Runtime.getRuntime().exec(command.toArray(new String[command.size()]));

            // Because -d makes logcat exit after printing, reading to the end of the stream also
            // waits for the dump to finish.
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 20480);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            // The closing separator is appended only when reading finishes without an IOException.
            builder.append("===============================================================\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Closes the process's other streams and destroys the process in finally, so none of
            // them outlives the call even after an error.
            if (process != null) {
                try {
                    process.getOutputStream().close();
                    process.getErrorStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                process.destroy();
            }
        }

        return builder.toString();
    }
}
