package com.ixvetor.news;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.hyphenate.easeui.EMHelper;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.FileUtils;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.config.ServerConfig;
import com.lecloud.sdk.config.LeCloudPlayerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application: points the network layer at the server and keeps small app-wide state.
 * The server is ServerConfig's unless the system property "news.server" (e.g.
 * "http://127.0.0.1:12345") names another.
 */
public class CyApplication extends Application {
    public static final String SERVER_PROPERTY = "news.server";

    private static CyApplication instance;

    /**
     * Values kept for the app's run by id (e.g. the time of the newest video of a channel).
     */
    public SparseArray<String> idToName = new SparseArray<>();

    /**
     * Values web pages keep through the JS bridge while the app runs.
     */
    private final Map<String, String> values = new HashMap<>();

    public static CyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            URI uri = URI.create(server);
            ServerConfig.host = uri.getAuthority();
            ServerConfig.baseUrl = server + "/mobile/";
        }
        NetConfig.getInstance().setApplication(this);
        NetConfig.getInstance().setBaseUrl(ServerConfig.baseUrl);
        ImageLoader.urlPrefix = "http://" + ServerConfig.host + "/";
        EMHelper.getInstance().init(this);
        try {
            LeCloudPlayerConfig.init(this, new LinkedHashMap<String, String>());
        } catch (Exception e) {
            Log.w("CyApplication", "video SDK not started", e);
        }
    }

    /**
     * Whether a member is logged in.
     */
    public boolean hasSession() {
        return !TextUtils.isEmpty(UserPrefs.getSessionCode(this));
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public void putValue(String key, String value) {
        values.put(key, value);
    }

    /**
     * Deletes what web pages left: the WebView databases and the cache directory's content.
     */
    public void clearWebCache() {
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        File[] files = getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                FileUtils.deleteRecursively(file);
            }
        }
    }

    /**
     * @return the object written under key, or null when there is none
     */
    public Object readSerializable(String key) {
        File file = new File(getFilesDir(), key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean writeSerializable(Serializable object, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), key)))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
