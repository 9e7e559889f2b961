/*
 * Sends messages to the Android log under either the fixed "ads" tag or a tag the caller gives,
 * gated by one static on/off switch that setIsShowLog changes for every caller in the process.
 * DEBUG_LEVEL is a compile-time constant of 4, so both log methods always write at error priority.
 */
package com.letv.ads.utils;

/**
 * 打印调试信息
 * 
 */

public class LogInfo {
    /**
     * Chooses the android.util.Log priority in both switch statements; the other cases and the
     * default run only if this constant is changed.
     */
    private static final int DEBUG_LEVEL = 4; // 输出等级：0 信息，1 调试，2 冗余，3 警告，4 错误
    private static String TAG = "ads";
    private static boolean isShowLog = true;
    
    /** 是否开启日志输出 **/
    public static boolean isShowLog() {
        return isShowLog;
    }

    /**
     * 调试用打印TAG
     * 
     * @param str
     *            要打印的消息
     */
    public static void log(String str) {
        // Nothing is logged while the switch is off; otherwise level 4 maps to Log.e, so log("x")
        // emits an error line tagged ads.
        if(isShowLog) {
            switch (DEBUG_LEVEL) {
            case 2:
                android.util.Log.v(TAG, str);
                break;
            case 1:
                android.util.Log.d(TAG, str);
                break;
            case 3:
                android.util.Log.w(TAG , str);
                break;
            case 4:
                android.util.Log.e(TAG , str);
                break;
            case 0:
                android.util.Log.i(TAG, str);
                break;
            default:
                android.util.Log.i(TAG, str);
                break;
            }
        }
    }

    /**
     * 调试用打印指定TAG
     *
     * @param tag
     *            要打印的tag
     * @param str
     *            要打印的消息
     */
    public static void log(String tag, String str) {
        // Same level mapping as log(String), but with the caller's tag in place of the fixed one.
        if(isShowLog) {
            switch (DEBUG_LEVEL) {
            case 2:
                android.util.Log.v(tag, str);
                break;
            case 1:
                android.util.Log.d(tag, str);
                break;
            case 3:
                android.util.Log.w(tag , str);
                break;
            case 4:
                android.util.Log.e(tag , str);
                break;
            case 0:
                android.util.Log.i(tag, str);
                break;
            default:
                android.util.Log.i(tag, str);
                break;
            }
        }
    }

    /**
     * Static, so switching it off silences every later log call in the process until it is
     * switched back on.
     */
    public static void setIsShowLog(boolean isShowLog) {
        LogInfo.isShowLog = isShowLog;
    }

}
