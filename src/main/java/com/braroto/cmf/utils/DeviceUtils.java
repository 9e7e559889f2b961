/*
 * Gathers facts about the running Android device: version strings, build fields, screen metrics,
 * storage and memory sizes, identifiers, and whether the device name is on fixed model lists.
 * Every method is static and independent, apart from two links: the model-list checks fall back to
 * getDeviceName() when given an empty name, and getUDID() may fall back to getIMEI(). Total memory
 * is read once when the class loads and kept in a static field. Most methods catch failures and
 * return 0, "" or null instead of throwing.
 */
package com.braroto.cmf.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StatFs;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {
    private static final String DEVICE_NAEM_LETV_S40_AIR = "Letv S40 Air";
    private static final String DEVICE_NAEM_LETV_X50_AIR = "Letv X50 Air";
    private static final String DEVICE_NAEM_LETV_X3_40 = "Letv X3-40";
    private static final String DEVICE_NAEM_LETV_X3_43 = "Letv X3-43";
    private static final String DEVICE_NAEM_LENOVO_K50 = "Lenovo K50-t3s";
    private static final String DEVICE_NAEM_VIVO_X1 = "VIVO X1";
    private static final String DEVICE_NAME_CHANGHONG_ANDROID_TV = "CHANGHONG ANDROID TV";
    private static final String DEVICE_NAME_LENOVO_S820E = "LENOVO S820E";
    private static final String DEVICE_NAME_LETV_U2 = "LETV U2";
    private static final String DEVICE_NAME_OPPO_U705T = "OPPO U705T";
    private static final String DEVICE_NAME_SBOX_R140A_DB2116 = "SBOX-R140A DB2116";
    private static final String DEVICE_NAME_TCL_ANDROID_TV = "TCL ANDROID TV";
    private static final String FILE_NAME_MEMINFO = "/proc/meminfo";
    private static final String FORMAT_NUMBER = "%s*%s";
    private static final String FORMAT_OS_VERSION = "Android %s";
    private static final String RO_LETV_RELEASE_VERSION = "ro.letv.release.version";
    /**
     * Filled once by the static block below and only read afterwards by getMemorySize();
     * /proc/meminfo reports this line in kB.
     */
    private static long sTotalMemory;

    private static final String DEVICE_NAEM_SKYWORTH_9R10_E690U = "SKYWORTH 9R10 E690U";
    private static final String DEVICE_NAME_PPTV_43P = "PPTV 43P";

    // Total memory is taken from the digits of the first line of /proc/meminfo; 1 on failure.
    static {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(FILE_NAME_MEMINFO)), 1000);
            // If the file is empty, readLine() returns null and the resulting exception is caught,
            // leaving the value at 1. For "MemTotal:  3903012 kB" the loop keeps only the digits,
            // giving 3903012.
            char[] chars = bufferedReader.readLine().trim().toCharArray();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] <= '9' && chars[i] >= '0') {
                    buf.append(chars[i]);
                }
            }
            sTotalMemory = Long.parseLong(buf.toString());
        } catch (Exception e) {
            Logger.e(e.toString());
            sTotalMemory = 1;
        } finally {
            IOUtils.closeSilently(bufferedReader);
        }
    }

    private DeviceUtils() {}

    /**
     * Returns Build.VERSION.RELEASE unless it is empty or 10 or more characters long; only then is
     * the version derived from the SDK level.
     */
    public static String getAndroidVersion() {
        String sdkVersion = android.os.Build.VERSION.RELEASE;
        if (StringUtils.isEmpty(sdkVersion) || sdkVersion.length() >= 10) {
            switch (Build.VERSION.SDK_INT) {
                case 1:
                    return "1.0";
                case 2:
                    return "1.1";
                case 3:
                    return "1.5";
                case 4:
                    return "1.6";
                case 5:
                    return "2.0";
                case 6:
                    return "2.0.1";
                case 7:
                    return "2.1";
                case 8:
                    return "2.2";
                case 9:
                    return "2.3";
                case 10:
                    return "2.3.3";
                case 11:
                    return "3.0";
                case 12:
                    return "3.1";
                case 13:
                    return "3.2";
                case 14:
                    return "4.0";
                case 15:
                    return "4.0.3";
                case 16:
                    return "4.1";
                case 17:
                    return "4.2";
                case 18:
                    return "4.3";
                case 19:
                    return "4.4";
                case 20:
                    return "4.4W";
                case 21:
                    return "5.0";
                case 22:
                    return "5.1";
                case 23:
                    return "6.0";
                // Level 24 maps to "7.0", and every level outside 1 to 24 maps to "unknown".
                case 24:
                    return "7.0";
                default:
                    return "unknown";
            }
        }
        return sdkVersion;
    }

    /**
     * Builds a multi-line dump of every declared Build field, read reflectively as static values,
     * followed by four Build.VERSION values. Each entry starts on a new CRLF line with fixed
     * indentation.
     */
    public static String getBuildInfo() {
        StringBuilder info = new StringBuilder();
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                info.append("\r\n                   ").append("Build.").append(field.getName()).append(" : ")
                        .append(field.get(null).toString());
            } catch (Exception e) {
                Logger.e(e.toString());
            }
        }
        info.append("\r\n                   ").append("Build.VERSION.SDK_INT : ").append(Build.VERSION.SDK_INT);
        info.append("\r\n                   ").append("Build.VERSION.RELEASE : ").append(Build.VERSION.RELEASE);
        info.append("\r\n                   ").append("Build.VERSION.CODENAME : ").append(Build.VERSION.CODENAME);
        info.append("\r\n                   ").append("Build.VERSION.INCREMENTAL : ").append(Build.VERSION.INCREMENTAL);
        return info.toString();
    }

    /**
     * Returns 0 when no window manager is available.
     */
    public static int getDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    @SuppressLint({"DefaultLocale"})
    public static String getDeviceName() {
        String name = Build.MODEL.toUpperCase();
        try {
            // Only the text before the first space is compared, so a model with no space is
            // compared whole.
            String prefix = name.split(" ")[0];
            if (prefix.equals("LE") || prefix.equals("LETV") || prefix.equals("LEECO") || prefix.equals("TCL") || prefix.equals("CHANGHONG")) {
                return name;
            }
            if (prefix.equals(Build.BRAND.toUpperCase())) {
                return name;
            }
            // Handles models that glue a vendor word onto the rest. LEECO and LETV are tested
            // before LE because "LE" is a prefix of both.
            String key = null;
            if (name.startsWith("CHANGHONG")) {
                key = "CHANGHONG";
            } else if (name.startsWith("TCL")) {
                key = "TCL";
            } else if (name.startsWith("LEECO")) {
                key = "LEECO";
            } else if (name.startsWith("LETV")) {
                key = "LETV";
            } else if (name.startsWith("LE")) {
                key = "LE";
            }
            if (key != null) {
                // The split only helps when the key occurs once at the start. "TCLABC" splits into
                // ["", "ABC"] and gives "TCL ABC". "LEXLEY" splits into three parts and falls
                // through to the brand-prefixed name.
                String[] parts = name.split(key);
                if (parts != null && parts.length == 2) {
                    return key + " " + parts[1];
                }
            }
        } catch (Exception e) {
        }
        return Build.BRAND.toUpperCase() + " " + name;
    }

    /**
     * Size in MiB of the second volume path reported by the system.
     */
    public static long getExternalStorageSize(Context context) {
        long size = 0;
        try {
            StorageManager sm = (StorageManager) context.getSystemService("storage");
            // getVolumePaths is looked up and invoked reflectively. Any failure, including a
            // missing method, is caught and yields 0.
            String[] paths = (String[]) StorageManager.class.getMethod("getVolumePaths", new Class[0]).invoke(sm, new Object[0]);
            if (paths == null || paths.length < 2) {
                return 0;
            }
            StatFs stats = new StatFs(paths[1]);
            // The long cast makes the multiplication 64-bit. For example, 1,000,000 blocks of 4096
            // bytes is 4,096,000,000 bytes, which divides down to 3906 after integer division by
            // 1024 twice.
            return ((stats.getBlockCount() * (long) stats.getBlockSize()) / 1024) / 1024;
        } catch (Exception e) {
            Logger.e(e.toString());
            return size;
        }
    }

    /**
     * Returns "" when READ_PHONE_STATE is not granted, when the device id is null, or when the
     * call throws.
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            if (PermissionsChecker.lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
                return "";
            }
            imei = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            Logger.e(e.toString());
            return "";
        }
    }

    /**
     * Same calculation as getExternalStorageSize, but for the first volume path; returns 0 if no
     * path is reported.
     */
    public static long getInternalStorageSize(Context context) {
        long size = 0;
        try {
            StorageManager sm = (StorageManager) context.getSystemService("storage");
            String[] paths = (String[]) StorageManager.class.getMethod("getVolumePaths", new Class[0]).invoke(sm, new Object[0]);
            if (paths == null || paths.length < 1) {
                return 0;
            }
            StatFs stats = new StatFs(paths[0]);
            return ((stats.getBlockCount() * (long) stats.getBlockSize()) / 1024) / 1024;
        } catch (Exception e) {
            Logger.e(e.toString());
            return size;
        }
    }

    public static String getLeRomVersion() {
        // Returns "" when the property is not set.
        return SystemProperties.get(RO_LETV_RELEASE_VERSION, "");
    }

    public static long getMemorySize() {
        return sTotalMemory;
    }

    public static String getOsVersion() {
        return String.format(FORMAT_OS_VERSION, new Object[]{getAndroidVersion()});
    }

    /**
     * Returns the name of the running process with this pid, or null when the list is unavailable
     * or has no match.
     */
    public static String getProcessName(Context context, int pID) {
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> it = processes.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = it.next();
            if (info.pid == pID) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Resolves the process name declared for the given service in the package manifest; returns
     * null if the component is not found.
     */
    public static String getProcessName(Context context, Class<? extends Service> serviceClass) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, serviceClass), 4).processName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e.toString());
            return null;
        }
    }

    /**
     * Formats as "width*height" in pixels, e.g. "1920*1080"; returns "" without a window manager.
     */
    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm == null) {
            return "";
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return String.format(FORMAT_NUMBER, new Object[]{Integer.valueOf(dm.widthPixels), Integer.valueOf(dm.heightPixels)});
    }

    /**
     * Returns the physical width and height in inches, each computed as pixels divided by dpi on
     * that axis. The diagonal is only logged.
     */
    public static String getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm == null) {
            return "";
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        double x = (double) (((float) dm.widthPixels) / dm.xdpi);
        double y = (double) (((float) dm.heightPixels) / dm.ydpi);
        Logger.i("widthPixels(%s), heightPixels(%s), xdpi(%s), ydpi(%s)", Integer.valueOf(dm.widthPixels), Integer.valueOf(dm.heightPixels), Float.valueOf(dm.xdpi), Float.valueOf(dm.ydpi));
        // The diagonal is rounded to one decimal by adding 0.05 and truncating tenths. For 1080 px
        // at 400 xdpi and 1920 px at 400 ydpi, the sides are 2.7 and 4.8, sqrt(30.33) is about
        // 5.507, and the result is 5.5.
        Logger.i("getScreenSize. density(%s), scaledDensity(%s), densityDpi(%s), screenSize(%s)", Float.valueOf(dm.density), Float.valueOf(dm.scaledDensity), Integer.valueOf(dm.densityDpi), Double.valueOf(((double) ((int) (10.0d * (Math.sqrt((x * x) + (y * y)) + 0.05d)))) / 10.0d));
        // Uses the same width and height ratios as above, giving for example "2.7*4.8".
        return String.format(FORMAT_NUMBER, new Object[]{Float.valueOf(((float) dm.widthPixels) / dm.xdpi), Float.valueOf(((float) dm.heightPixels) / dm.ydpi)});
    }

    /**
     * Returns the secure android_id as it is, including null, unless it equals one fixed value.
     * Only in that case does a persisted identifier take its place.
     */
    public static String getUDID(Context context) {
        String udid = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if ("9774d56d682e549c".equals(udid)) {
            SPHelper helper = SPHelper.getInstance(context);
            udid = helper.getString("udid");
            // The fallback order is: the value stored under "udid", then the IMEI, then a random
            // UUID with hyphens removed (32 hex characters). A newly chosen value is committed so
            // that later calls return the same one.
            if (StringUtils.isEmpty(udid)) {
                udid = getIMEI(context);
                if (StringUtils.isEmpty(udid)) {
                    udid = UUID.randomUUID().toString().replace("-", "");
                }
                helper.putStringAndCommit("udid", udid);
            }
        }
        return udid;
    }

    /**
     * An empty name means the current device's name is used. Matching ignores case.
     */
    public static boolean isLecSoftOnlyDevice(String deviceName) {
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = getDeviceName();
        }
        return DEVICE_NAEM_LENOVO_K50.equalsIgnoreCase(deviceName);
    }

    /**
     * Same fallback and matching as isLecSoftOnlyDevice, against a single model.
     */
    public static boolean isLecDefectiveDevice(String deviceName) {
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = getDeviceName();
        }
        return DEVICE_NAME_SBOX_R140A_DB2116.equalsIgnoreCase(deviceName);
    }

    /**
     * Always checks the current device's name; there is no caller-supplied name.
     */
    public static boolean isVideoRenderingStartDefectiveDevice() {
        return DEVICE_NAME_SBOX_R140A_DB2116.equalsIgnoreCase(getDeviceName());
    }

    /**
     * The model list contains the six models checked by isForbidUseLecHard plus five further
     * models. An empty name falls back to getDeviceName().
     */
    public static boolean isLecHardDefectiveDevice(String deviceName) {
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = getDeviceName();
        }
        if (DEVICE_NAME_LENOVO_S820E.equalsIgnoreCase(deviceName) || DEVICE_NAME_OPPO_U705T.equalsIgnoreCase(deviceName) || DEVICE_NAME_TCL_ANDROID_TV.equalsIgnoreCase(deviceName) || DEVICE_NAME_CHANGHONG_ANDROID_TV.equalsIgnoreCase(deviceName) || DEVICE_NAME_SBOX_R140A_DB2116.equalsIgnoreCase(deviceName) || DEVICE_NAEM_SKYWORTH_9R10_E690U.equalsIgnoreCase(deviceName) || DEVICE_NAEM_LETV_S40_AIR.equalsIgnoreCase(deviceName) || DEVICE_NAEM_LETV_X50_AIR.equalsIgnoreCase(deviceName) || DEVICE_NAEM_LETV_X3_40.equalsIgnoreCase(deviceName) || DEVICE_NAEM_LETV_X3_43.equalsIgnoreCase(deviceName) || DEVICE_NAEM_VIVO_X1.equalsIgnoreCase(deviceName)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for the same single model as isLecDefectiveDevice, with the same empty-name
     * fallback.
     */
    public static boolean isForbidUseLec(String deviceName) {
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = getDeviceName();
        }
        return DEVICE_NAME_SBOX_R140A_DB2116.equalsIgnoreCase(deviceName);
    }

    /**
     * Returns true when the name case-insensitively matches one of six models.
     */
    public static boolean isForbidUseLecHard(String deviceName) {
        if (StringUtils.isEmpty(deviceName)) {
            deviceName = getDeviceName();
        }
        if (DEVICE_NAME_LENOVO_S820E.equalsIgnoreCase(deviceName) || DEVICE_NAME_OPPO_U705T.equalsIgnoreCase(deviceName) || DEVICE_NAME_TCL_ANDROID_TV.equalsIgnoreCase(deviceName) || DEVICE_NAME_CHANGHONG_ANDROID_TV.equalsIgnoreCase(deviceName) || DEVICE_NAME_SBOX_R140A_DB2116.equalsIgnoreCase(deviceName) || DEVICE_NAEM_SKYWORTH_9R10_E690U.equalsIgnoreCase(deviceName)) {
            return true;
        }
        return false;
    }


    /**
     * Returns false for every input.
     */
    public static boolean isAmlogicAllowUseLecHard(String deviceName) {
        if (StringUtils.isEmpty(deviceName)) {
            getDeviceName();
        }
        return false;
    }
}
