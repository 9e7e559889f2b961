/*
 * Gathers CPU facts for the device and caches most of them in static fields when the class loads.
 * The static block runs in this order: initCpuAbi sets the ABI name; initCpuInfo parses
 * /proc/cpuinfo into a feature bit mask, builds a text dump and returns the "Hardware" value;
 * initCpuModel then uses that value to form a model string. The getters and the "defective" checks
 * read those cached fields. The frequency and core-count methods read sysfs each time they are
 * called, and getCpuInfo hands out the dump that initCpuInfo left behind, rebuilding it on later
 * calls.
 */
package com.braroto.cmf.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"DefaultLocale"})
public class CpuUtils {
    public static final String CPU_ABI_ARM32 = "arm";
    public static final String CPU_ABI_ARM64 = "arm64";
    public static final String CPU_ABI_MIPS32 = "mips";
    public static final String CPU_ABI_MIPS64 = "mips64";
    public static final String CPU_ABI_X86_32 = "x86";
    public static final String CPU_ABI_X86_64 = "x86_64";
    public static final int FEATURE_ARM_NEON = 128;
    public static final int FEATURE_ARM_V5TE = 1;
    public static final int FEATURE_ARM_V6 = 2;
    public static final int FEATURE_ARM_V7A = 4;
    public static final int FEATURE_ARM_V8A = 8;
    public static final int FEATURE_ARM_VFP = 16;
    public static final int FEATURE_ARM_VFPV3 = 32;
    public static final int FEATURE_ARM_VFPV4 = 64;
    public static final int FEATURE_MIPS = 512;
    public static final int FEATURE_X86 = 256;
    public static final String HARDWARE_PLATFORM_AMLOGIC = "amlogic";
    public static final String HARDWARE_PLATFORM_EXYNOS = "exynos";
    public static final String HARDWARE_PLATFORM_MSTAR = "mstar";
    public static final String HARDWARE_PLATFORM_MTK = "mtk";
    public static final String HARDWARE_PLATFORM_QUALCOMM = "qualcomm";
    private static final String CMD_CAT = "/system/bin/cat";
    private static final FileFilter CPU_FILTER;
    private static final String FILE_DIR_CPU = "/sys/devices/system/cpu/";
    private static final String FILE_PATH_CPU_CUR_FREP = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
    private static final String FILE_PATH_CPU_INFO = "/proc/cpuinfo";
    private static final String FILE_PATH_CPU_MAX_FREP = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    private static final String FILE_PATH_CPU_MIN_FREP = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
    private static final String FORMAT_NUMBER = "%s*%s";
    // Starts at -1 but is overwritten during class loading, so callers always see at least
    // FEATURE_ARM_V5TE (1), even on x86 or mips devices.
    private static int sFeatures;
    private static String sCpuAbi;
    private static String sCpuModel;
    // Holds the dump built by initCpuInfo until the first getCpuInfo call takes it; it is null
    // between calls after that.
    private static StringBuilder sStringBuilder;
    static {
        sFeatures = -1;
        initCpuAbi();
        initCpuModel(initCpuInfo());
        // Accepts per-core entries such as "cpu0", "cpu1", ...
        CPU_FILTER = new FileFilter() {
            public boolean accept(File pathname) {
                String path = pathname.getName();
                // A name is accepted when it is "cpu" followed only by digits, so "cpu0" and
                // "cpu12" count but "cpufreq" and "cpuidle" do not.
                if (StringUtils.isEmpty(path) || !path.startsWith("cpu")) {
                    return false;
                }
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    public static String getCpuAbi() {
        return sCpuAbi;
    }

    public static long getCpuCoreNumber() {
        // On API level 10 and below the count is fixed at 1 without reading the filesystem.
        if (Build.VERSION.SDK_INT <= 10) {
            return 1;
        }
        try {
            // listFiles returns null when the directory cannot be listed; the resulting exception
            // is caught and the method returns 0.
            return (long) new File(FILE_DIR_CPU).listFiles(CPU_FILTER).length;
        } catch (Exception e) {
            Logger.e(e.toString());
            return 0;
        }
    }

    public static long getCpuCurFreq() {
        BufferedReader bufferedReader = null;
        Process process = null;
        long curFreq;
        try {
            // Unlike getCpuMaxFreq and getCpuMinFreq, which return kHz, this method returns MHz.
            process = new ProcessBuilder(new String[]{CMD_CAT, FILE_PATH_CPU_CUR_FREP}).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // cpufreq reports kHz, and dividing by 1,000 gives MHz, e.g. 1800000
            // becomes 1800. Empty output makes readLine null; that exception is caught and yields 0.
            curFreq = Long.parseLong(bufferedReader.readLine().trim()) / 1000;
        } catch (Throwable th) {
            Logger.e(th.toString());
            curFreq = 0;
        } finally {
            IOUtils.closeSilently(bufferedReader);
            if (process != null) {
                try {
                    // The cat child is destroyed even after a successful read, so that no process
                    // is left running.
                    process.destroy();
                } catch (Throwable th2) {
                    Logger.e(th2.toString());
                }
            }
        }
        return curFreq;
    }

    public static String getCpuFreq() {
        // Both raw values are in kHz and become MHz here, so 1800000 and 300000 give "1800*300"; a
        // failed read shows up as 0, as in "0*0".
        return String.format(FORMAT_NUMBER, new Object[]{Long.valueOf(getCpuMaxFreq() / 1000), Long.valueOf(getCpuMinFreq() / 1000)});
    }

    public static String getCpuInfo() {
        StringBuilder stringBuilder;
        // The first call after class load returns the dump made by initCpuInfo, which has an extra
        // line break after the ro.board.platform line. Each later call rebuilds the dump from the
        // system properties and /proc/cpuinfo. Both paths reset the field to null.
        if (sStringBuilder != null) {
            stringBuilder = sStringBuilder;
            sStringBuilder = null;
        } else {
            sStringBuilder = new StringBuilder();
            sStringBuilder.append("\r\n                   ").append("ro.hardware : ").append(SystemProperties.get("ro.hardware", ""));
            sStringBuilder.append("\r\n                   ").append("ro.boot.hardware : ").append(SystemProperties.get("ro.boot.hardware", ""));
            sStringBuilder.append("\r\n                   ").append("ro.board.platform : ").append(SystemProperties.get("ro.board.platform", ""));
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(FILE_PATH_CPU_INFO));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sStringBuilder.append("\r\n                   ").append(line);
                }
            } catch (Throwable th) {
                Logger.e(th.toString());
            } finally {
                IOUtils.closeSilently(bufferedReader);
            }
            stringBuilder = sStringBuilder;
            sStringBuilder = null;
        }
        return stringBuilder.toString();
    }

    public static long getCpuMaxFreq() {
        BufferedReader bufferedReader = null;
        Process process = null;
        long maxFreq;
        try {
            process = new ProcessBuilder(new String[]{CMD_CAT, FILE_PATH_CPU_MAX_FREP}).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Kept in kHz; a missing line makes readLine return null, and the resulting exception
            // turns the result into 0.
            maxFreq = Long.parseLong(bufferedReader.readLine().trim());
        } catch (Throwable th) {
            Logger.e(th.toString());
            maxFreq = 0;
        } finally {
            IOUtils.closeSilently(bufferedReader);
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable th2) {
                    Logger.e(th2.toString());
                }
            }
        }
        return maxFreq;
    }

    public static long getCpuMinFreq() {
        BufferedReader bufferedReader = null;
        Process process = null;
        long minFreq;
        try {
            process = new ProcessBuilder(new String[]{CMD_CAT, FILE_PATH_CPU_MIN_FREP}).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Kept in kHz, with the same fallback to 0 as the maximum.
            minFreq = Long.parseLong(bufferedReader.readLine().trim());
        } catch (Throwable th) {
            Logger.e(th.toString());
            minFreq = 0;
        } finally {
            IOUtils.closeSilently(bufferedReader);
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable th2) {
                    Logger.e(th2.toString());
                }
            }
        }
        return minFreq;
    }

    public static String getCpuModel() {
        return sCpuModel;
    }

    public static int getFeatures() {
        return sFeatures;
    }

    private static void initCpuAbi() {
        String cpuAbi = Build.CPU_ABI;
        String cpuAbi2 = Build.CPU_ABI2;
        Logger.i("CPU_ABI(%s), CPU_ABI2(%s)", cpuAbi, cpuAbi2);
        // The result depends on CPU_ABI, and CPU_ABI2 matters only for x86. An empty ABI is
        // treated as "arm". "armeabi-v7a" maps to "arm" and "arm64-v8a" to "arm64". An x86 ABI
        // whose secondary ABI starts with "arm" is reported as arm or arm64, so AppIdKeyUtils
        // picks its ARM key.
        if (StringUtils.isEmpty(cpuAbi)) {
            sCpuAbi = CPU_ABI_ARM32;
        } else if (cpuAbi.startsWith("mips")) {
            sCpuAbi = cpuAbi.contains("64") ? CPU_ABI_MIPS64 : CPU_ABI_MIPS32;
        } else if (cpuAbi.startsWith("x86")) {
            if (StringUtils.isEmpty(cpuAbi2) || !cpuAbi2.startsWith("arm")) {
                sCpuAbi = cpuAbi.contains("64") ? CPU_ABI_X86_64 : CPU_ABI_X86_32;
            } else {
                sCpuAbi = cpuAbi.contains("64") ? CPU_ABI_ARM64 : CPU_ABI_ARM32;
            }
        } else {
            sCpuAbi = cpuAbi.contains("64") ? CPU_ABI_ARM64 : CPU_ABI_ARM32;
        }
    }

    // Reads /proc/cpuinfo, fills sFeatures and returns the "Hardware" value
    private static String initCpuInfo() {
        String processorLine = null;
        Map<String, String> processor = new HashMap();
        // The dump built here is the one the first getCpuInfo call returns.
        sStringBuilder = new StringBuilder();
        sStringBuilder.append("\r\n                   ").append("ro.hardware : ").append(SystemProperties.get("ro.hardware", ""));
        sStringBuilder.append("\r\n                   ").append("ro.boot.hardware : ").append(SystemProperties.get("ro.boot.hardware", ""));
        sStringBuilder.append("\r\n                   ").append("ro.board.platform : ").append(SystemProperties.get("ro.board.platform", "")).append("\r\n");
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(FILE_PATH_CPU_INFO));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sStringBuilder.append("\r\n                   ").append(readLine);
                if (!readLine.trim().equals("")) {
                    String msg = readLine;
                    // Only the first two pieces are kept, so a value that itself contains ':' is
                    // cut off there. Keys that repeat for each core are overwritten, so the last
                    // core's value wins.
                    String[] array = msg.split(":");
                    if (array.length > 1) {
                        String key = array[0].trim();
                        String val = array[1].trim();
                        processor.put(key, val);
                        if ("Hardware".equalsIgnoreCase(key)) {
                            // Returns the last "Hardware" value found, or null if the file has
                            // none or could not be read.
                            processorLine = val;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger.e(th.toString());
        } finally {
            IOUtils.closeSilently(bufferedReader);
        }
        // If /proc/cpuinfo could not be read the map is empty and the mask stays at 1.
        sFeatures = 1;
        if (!processor.isEmpty()) {
            String architecture = processor.get("CPU architecture");
            // Without a "CPU architecture" entry the mask can only gain FEATURE_X86 (256) for a
            // GenuineIntel vendor, or otherwise FEATURE_MIPS (512) for a MIPS cpu model.
            if (StringUtils.isEmpty(architecture)) {
                String vendorId = processor.get("vendor_id");
                String cpuModel = processor.get("cpu model");
                if (!StringUtils.isEmpty(vendorId) && vendorId.toUpperCase().contains("GENUINEINTEL")) {
                    sFeatures |= 256;
                } else if (!StringUtils.isEmpty(cpuModel) && cpuModel.toUpperCase().contains("MIPS")) {
                    sFeatures |= 512;
                }
            } else {
                boolean isArmV7 = false;
                boolean isArmV6 = false;
                boolean isArmV8 = false;
                try {
                    // Only 64, 8, 7 and 6 set a version flag here; any other value or a parse failure
                    // sets none.
                    int convertToInt = StringUtils.convertToInt(architecture);
                    if (convertToInt == 64 || convertToInt == 8) {
                        isArmV8 = true;
                    } else if (convertToInt == 7) {
                        isArmV7 = true;
                    } else if (convertToInt == 6) {
                        isArmV6 = true;
                    }
                } catch (Exception e) {
                }
                // The processor name is checked after the numeric architecture, and both can set
                // flags, so architecture 8 together with the name "ARMv7 Processor" sets both
                // FEATURE_ARM_V8A and FEATURE_ARM_V7A.
                String processorName = processor.get("Processor");
                if (StringUtils.isEmpty(processorName)) {
                    processorName = processor.get("model name");
                }
                if (!StringUtils.isEmpty(processorName)) {
                    String toUpperCase = processorName.toUpperCase();
                    if (toUpperCase.contains("(AARCH64)") || toUpperCase.contains("AARCH64")) {
                        isArmV8 = true;
                    } else if (toUpperCase.contains("(V7L)") || toUpperCase.contains("ARMV7")) {
                        isArmV7 = true;
                    } else if (toUpperCase.contains("(V6L)") || toUpperCase.contains("ARMV6")) {
                        isArmV6 = true;
                    }
                }
                if (isArmV6) {
                    sFeatures |= 2;
                }
                if (isArmV7) {
                    sFeatures |= 4;
                }
                if (isArmV8) {
                    sFeatures |= 8;
                }
                String str = processor.get("Features");
                if (!StringUtils.isEmpty(str)) {
                    // The checks use substrings, so "vfpv3" also matches "VFP". For example, "half
                    // thumb fastmult vfp edsp neon vfpv3 tls" with architecture 7 gives
                    // 1|4|16|32|128 = 181.
                    str = str.toUpperCase();
                    if (str.contains("VFP")) {
                        sFeatures |= 16;
                    }
                    if (str.contains("VFPV3")) {
                        sFeatures |= 32;
                    }
                    if (str.contains("VFPV4")) {
                        sFeatures |= 64;
                    }
                    if (str.contains("NEON")) {
                        sFeatures |= 128;
                    }
                }
            }
        }
        return processorLine;
    }

    private static void initCpuModel(String cpuName) {
        String hardware = SystemProperties.get("ro.hardware", "unknown");
        String board = SystemProperties.get("ro.board.platform", "unknown");
        // The order of the checks matters. The ro.hardware and ro.board.platform prefixes are
        // tested before the DecoderUtils checks, and the first match wins. For example, hardware
        // "mt6589" with board "mt6589" gives "mtk mt6589". A property that is missing reads as
        // "unknown".
        if (hardware.toUpperCase().startsWith("MT")) {
            sCpuModel = "mtk " + board;
        } else if (hardware.toUpperCase().startsWith("NAPOLI")) {
            sCpuModel = "mstar " + hardware;
        } else if (hardware.toUpperCase().startsWith("CLIPPERS")) {
            sCpuModel = "mstar " + hardware;
        } else if (board.toUpperCase().startsWith("EXYNOS")) {
            sCpuModel = board + " " + hardware;
        } else if (hardware.toUpperCase().startsWith("AMLOGIC")) {
            sCpuModel = HARDWARE_PLATFORM_AMLOGIC;
        } else if (hardware.toUpperCase().startsWith("QCOM")) {
            sCpuModel = "qualcomm " + board;
        } else if (DecoderUtils.isMtk()) {
            sCpuModel = "mtk " + board;
        } else if (DecoderUtils.isMstar()) {
            sCpuModel = "mstar " + (!StringUtils.isEmpty(cpuName) ? cpuName : hardware);
        } else if (DecoderUtils.isExynos()) {
            sCpuModel = HARDWARE_PLATFORM_EXYNOS + " " + hardware;
        } else if (DecoderUtils.isAmlogic()) {
            sCpuModel = HARDWARE_PLATFORM_AMLOGIC;
        } else if (DecoderUtils.isQualcomm()) {
            sCpuModel = "qualcomm " + board;
        } else {
            // When no platform matches, the "Hardware" line from /proc/cpuinfo is used, falling
            // back to ro.hardware.
            sCpuModel = !StringUtils.isEmpty(cpuName) ? cpuName : hardware;
        }
    }

    public static boolean isLecDefectiveCpu() {
        // True when the ARMv7 bit is set and the NEON bit is clear, so 1|4|16 = 21 is true but 181
        // is false.
        return (sFeatures & 4) != 0 && (sFeatures & 128) == 0;
    }

    public static boolean isLecHardDefectiveCpu() {
        // The "amlogic" test is case-sensitive, while "MT6589" is matched case-insensitively, so
        // "mtk mt6589" qualifies.
        return sCpuModel.contains(HARDWARE_PLATFORM_AMLOGIC) || DecoderUtils.isAmlogic() || sCpuModel.toUpperCase().contains("MT6589");
    }

    public static boolean isSysDefectiveCpu() {
        // This holds only on API level 16 and only for a model string containing MSM7627A,
        // whatever its case.
        return Build.VERSION.SDK_INT == 16 && sCpuModel.toUpperCase().contains("MSM7627A");
    }
}
