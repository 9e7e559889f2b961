/*
 * Works out and caches, in static volatile fields, the directories the plugin system uses: APK
 * storage, native libs, test libs, play logs, and dump logs for cde and lecplayer. It also builds
 * one DexClassLoader over the chosen plugin APK. initApk must run before getDexClassLoader,
 * because the loader is only created when sApkPath names an existing file. Log directories prefer
 * the app's external files area and fall back to the internal files dir when permissions are
 * missing, external storage is unavailable, or the directory is not both readable and writable.
 * Once a path is cached, later calls return it without checking again.
 */
package com.braroto.cmf.plugin;

import android.Manifest;
import android.content.Context;

import com.braroto.cmf.utils.FileHelper;
import com.braroto.cmf.utils.Logger;
import com.braroto.cmf.utils.PermissionsChecker;
import com.braroto.cmf.utils.StringUtils;

import dalvik.system.DexClassLoader;

import java.io.File;

public class PluginManager {

    public static final String APK_NAME_CMF_UPGRADE = "cmf-upgrade.apk";
    public static final String APK_NAME_CMF_DOWNLOAD = "cmf-download.apk";
    public static final String APK_NAME_CMF_NATIVE = "cmf-native.apk";
    /**
     * Appended to the external storage root by getExternalRootPath, giving "<storage>/leeco/cmf/".
     */
    private static final String DIR_NAME_CMF = File.separator + "leeco" +
            File.separator + "cmf" + File.separator;
    /**
     * File(parent, child) joins this leading separator onto the parent path and strips the
     * trailing one, so each getter adds File.separator back after getAbsolutePath.
     */
    private static final String DIE_NAME_APKS = File.separator + "cmf_plugins" +
            File.separator + "apks" + File.separator;
    private static final String DIR_NAME_LIBS = File.separator + "cmf_plugins" +
            File.separator + "libs" + File.separator;
    private static final String DIR_NAME_TEST_LIBS = File.separator + "cmf_plugins" +
            File.separator + "testLibs" + File.separator;
    private static final String DIR_NAME_PLAY_LOGS = File.separator + "cmf_plugins" +
            File.separator + "playLogs" + File.separator;
    private static final String DIR_NAME_CDE_DMP_LOGS = File.separator + "cmf_plugins" +
            File.separator + "dmpLogs" + File.separator + "cde" + File.separator;
    private static final String DIR_NAME_LECPLAYER_DMP_LOGS = File.separator + "cmf_plugins" +
            File.separator + "dmpLogs" + File.separator + "lecplayer" + File.separator;
    public static final String APK_NAME_CMF_ASSETS = "cmf.plugin";
    /**
     * Path caches: a null or empty value means not resolved yet, and the getters fill each one on
     * first success.
     */
    private static volatile String sApkRootPath;
    private static volatile String sApkPath;
    private static volatile String sLibRootPath;
    private static volatile String sExternalLibRootPath;
    /**
     * Built once; a later initApk that changes sApkPath does not rebuild it.
     */
    private static volatile DexClassLoader sDexClassLoader;
    private static volatile String sPlayLogRootPath;
    private static volatile String sCdeDmpLogRootPath;
    private static volatile String sLecPlayerDmpLogRootPath;
    /**
     * Only affects loaders created after it is set; once sDexClassLoader exists it is ignored.
     */
    private static volatile ClassLoader mParentClassLoader;

    private PluginManager() {
    }

    public static String getApkPath() {
        return sApkPath;
    }

    /**
     * Example: files dir "/data/data/p/files" gives "/data/data/p/files/cmf_plugins/apks/". The
     * path is cached even if directory creation failed.
     */
    public static String getApkRootPath(Context context) {
        if (!StringUtils.isEmpty(sApkRootPath)) {
            return sApkRootPath;
        }
        if (context == null) {
            return null;
        }

        File apkRootDir = new File(context.getFilesDir(), DIE_NAME_APKS);
        initFile(apkRootDir);
        sApkRootPath = apkRootDir.getAbsolutePath() + File.separator;
        return sApkRootPath;
    }

    public static String getCdeDmpLogPath(Context context) {
        if (!StringUtils.isEmpty(sCdeDmpLogRootPath)) {
            return sCdeDmpLogRootPath;
        }
        if (context == null) {
            return null;
        }

        // Without external storage permission, dump logs go under the internal files dir instead.
        if (PermissionsChecker.lacksPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            File rootDir = new File(context.getFilesDir(), DIR_NAME_CDE_DMP_LOGS);
            initFile(rootDir);
            sCdeDmpLogRootPath = rootDir.getAbsolutePath() + File.separator;
            return sCdeDmpLogRootPath;
        }

        File externalFilesDir = context.getExternalFilesDir("cmf_plugins");
        if (externalFilesDir == null) {
            File rootDir = new File(context.getFilesDir(), DIR_NAME_CDE_DMP_LOGS);
            initFile(rootDir);
            sCdeDmpLogRootPath = rootDir.getAbsolutePath() + File.separator;
            return sCdeDmpLogRootPath;
        }

        // getExternalFilesDir("cmf_plugins") returns ".../files/cmf_plugins", so its parent is the
        // external files dir and the result is ".../files/cmf_plugins/dmpLogs/cde/".
        File rootDir = new File(externalFilesDir.getParentFile(), DIR_NAME_CDE_DMP_LOGS);
        initFile(rootDir);
        // The directory is created before the access check. If access fails, the internal copy is
        // used and cached with no further check.
        if (!rootDir.canWrite() || !rootDir.canRead()) {
            rootDir = new File(context.getFilesDir(), DIR_NAME_CDE_DMP_LOGS);
            initFile(rootDir);
        }
        sCdeDmpLogRootPath = rootDir.getAbsolutePath() + File.separator;
        return sCdeDmpLogRootPath;
    }

    /**
     * Returns null until initApk has set sApkPath to a file that exists; a null result is not
     * cached, so a later call can still succeed.
     */
    public static DexClassLoader getDexClassLoader(Context context) {
        if (sDexClassLoader != null) {
            return sDexClassLoader;
        }
        if (!StringUtils.isEmpty(sApkPath) && new File(sApkPath).exists()) {
            // The APK root directory doubles as the optimized-dex output directory. No native
            // library path is given. The parent defaults to the context's loader.
            sDexClassLoader = new DexClassLoader(sApkPath, getApkRootPath(context), null,
                    (mParentClassLoader != null ? mParentClassLoader : context.getClassLoader()));
            return sDexClassLoader;
        }
        return null;
    }

    /**
     * Unlike the log getters, this has no internal fallback. It returns null when read permission
     * is missing, external storage is absent, or the directory is unreadable, and such a null is
     * not cached, so callers retry.
     */
    public static String getExternalLibRootPath(Context context) {
        if (!StringUtils.isEmpty(sExternalLibRootPath)) {
            return sExternalLibRootPath;
        }
        if (context == null) {
            return null;
        }

        if (PermissionsChecker.lacksPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return null;
        }

        File externalFilesDir = context.getExternalFilesDir("cmf_plugins");
        if (externalFilesDir == null) {
            return null;
        }
        File rootDir = new File(externalFilesDir.getParentFile(), DIR_NAME_TEST_LIBS);
        initFile(rootDir);

        if (rootDir.canRead()) {
            sExternalLibRootPath = rootDir.getAbsolutePath() + File.separator;
        }
        return sExternalLibRootPath;
    }

    /**
     * Not cached and needs no Context; the result depends on FileHelper's current external storage
     * path.
     */
    public static String getExternalRootPath() {
        return FileHelper.getExternalStoragePath() + DIR_NAME_CMF;
    }

    public static String getLecPlayerDmpLogPath(Context context) {
        if (!StringUtils.isEmpty(sLecPlayerDmpLogRootPath)) {
            return sLecPlayerDmpLogRootPath;
        }
        if (context == null) {
            return null;
        }

        if (PermissionsChecker.lacksPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            File rootDir = new File(context.getFilesDir(), DIR_NAME_LECPLAYER_DMP_LOGS);
            initFile(rootDir);
            sLecPlayerDmpLogRootPath = rootDir.getAbsolutePath() + File.separator;
            return sLecPlayerDmpLogRootPath;
        }

        File externalFilesDir = context.getExternalFilesDir("cmf_plugins");
        if (externalFilesDir == null) {
            File rootDir = new File(context.getFilesDir(), DIR_NAME_LECPLAYER_DMP_LOGS);
            initFile(rootDir);
            sLecPlayerDmpLogRootPath = rootDir.getAbsolutePath() + File.separator;
            return sLecPlayerDmpLogRootPath;
        }

        File rootDir = new File(externalFilesDir.getParentFile(), DIR_NAME_LECPLAYER_DMP_LOGS);
        initFile(rootDir);
        if (!rootDir.canWrite() || !rootDir.canRead()) {
            rootDir = new File(context.getFilesDir(), DIR_NAME_LECPLAYER_DMP_LOGS);
            initFile(rootDir);
        }
        sLecPlayerDmpLogRootPath = rootDir.getAbsolutePath() + File.separator;
        return sLecPlayerDmpLogRootPath;
    }

    /**
     * Native libs always live in internal storage, under "files/cmf_plugins/libs/".
     */
    public static String getLibRootPath(Context context) {
        if (!StringUtils.isEmpty(sLibRootPath)) {
            return sLibRootPath;
        }
        if (context == null) {
            return null;
        }

        File libRootDir = new File(context.getFilesDir(), DIR_NAME_LIBS);
        initFile(libRootDir);
        sLibRootPath = libRootDir.getAbsolutePath() + File.separator;
        return sLibRootPath;
    }

    /**
     * Follows the same internal-versus-external choice as the dump log getters, for
     * "cmf_plugins/playLogs/".
     */
    public static String getPlayLogRootPath(Context context) {
        if (!StringUtils.isEmpty(sPlayLogRootPath)) {
            return sPlayLogRootPath;
        }
        if (context == null) {
            return null;
        }

        if (PermissionsChecker.lacksPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            File libRootDir = new File(context.getFilesDir(), DIR_NAME_PLAY_LOGS);
            initFile(libRootDir);
            sPlayLogRootPath = libRootDir.getAbsolutePath() + File.separator;
            return sPlayLogRootPath;
        }
        File externalFilesDir = context.getExternalFilesDir("cmf_plugins");
        if (externalFilesDir == null) {
            File libRootDir = new File(context.getFilesDir(), DIR_NAME_PLAY_LOGS);
            initFile(libRootDir);
            sPlayLogRootPath = libRootDir.getAbsolutePath() + File.separator;
            return sPlayLogRootPath;
        }
        File libRootDir = new File(externalFilesDir.getParentFile(), DIR_NAME_PLAY_LOGS);
        initFile(libRootDir);
        if (!libRootDir.canWrite() || !libRootDir.canRead()) {
            libRootDir = new File(context.getFilesDir(), DIR_NAME_PLAY_LOGS);
            initFile(libRootDir);
        }
        sPlayLogRootPath = libRootDir.getAbsolutePath() + File.separator;
        return sPlayLogRootPath;
    }

    /**
     * Picks the APK to load. When isNewApkDownloaded is false, a waiting cmf-download.apk is first
     * renamed to cmf-upgrade.apk. The upgrade APK then wins if present; otherwise the native APK
     * path is used without checking that it exists. When the flag is true, the download file is
     * left for a later call to promote.
     */
    public static void initApk(Context context, boolean isNewApkDownloaded) {
        String root = getApkRootPath(context);

        File upgradeApkFile = new File(root, APK_NAME_CMF_UPGRADE);
        if (!isNewApkDownloaded) {
            File downloadApkFile = new File(root, APK_NAME_CMF_DOWNLOAD);
            if (downloadApkFile.exists()) {
                FileHelper.renameFile(downloadApkFile, upgradeApkFile);
            }
        }

        if (upgradeApkFile.exists()) {
            sApkPath = upgradeApkFile.getAbsolutePath();
        } else {
            sApkPath = root + APK_NAME_CMF_NATIVE;
        }
    }

    /**
     * Creates a missing directory tree and marks it readable and writable. The boolean results of
     * mkdirs and the set* calls are discarded, and only exceptions are logged, so callers cannot
     * tell if it worked.
     */
    private static void initFile(File file) {
        if (file == null) {
            return;
        }
        file.setExecutable(true);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            Logger.i(e.toString());
        }
        file.setReadable(true);
        file.setWritable(true);
    }

    /**
     * Call before the first getDexClassLoader for this loader to become the plugin loader's
     * parent.
     */
    public static void setParentClassLoader(ClassLoader parentClassLoader) {
        PluginManager.mParentClassLoader = parentClassLoader;
    }
}
