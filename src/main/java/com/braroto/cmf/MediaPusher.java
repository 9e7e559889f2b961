/*
 * Declares a stream-pusher API whose implementation is loaded from the plugin dex and built by
 * create() through its public no-arg constructor. The loaded class is cached in sClassMediaPusher
 * after the first successful load. Callers set a source, prepare, start and stop through the
 * abstract methods, and follow progress through the three listener interfaces.
 */
package com.braroto.cmf;

import android.annotation.SuppressLint;

import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.utils.Logger;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;

public abstract class MediaPusher {
	
	/**
	 * Pusher error codes run from 100 to 105 and are separate from MediaPlayer's codes. For
	 * example, MEDIA_ERROR_UNKNOWN is 100 here but 1 in MediaPlayer.
	 */
	public static final int MEDIA_ERROR_UNKNOWN = 100;
	public static final int MEDIA_ERROR_SOURCE = 101;
    public static final int MEDIA_ERROR_SERVER = 102;
    public static final int MEDIA_ERROR_UNSUPPORTED = 103;
    public static final int MEDIA_ERROR_TIMEDOUT = 104;
    public static final int MEDIA_ERROR_CDE = 105;
    
    private static final String FULL_CLASS_NAME_MEDIA_PUSHER = "com.braroto.cmf.core.media.MediaPusherImpl";
    private static Class<?> sClassMediaPusher;
    
	public interface OnPushPreparedListener {
        void onPushPrepared(MediaPusher mp);
    }
	
    public interface OnPushErrorListener {
        boolean onPushError(MediaPusher mp, int what, String param);
    }
    
    public interface OnPushingStartListener {
        void onPushingStart(MediaPusher mp);
    }

	/**
	 * Returns null, after logging, if there is no dex loader, the class is missing, it has no
	 * public no-arg constructor, construction throws, or the result is not a MediaPusher.
	 */
	@SuppressLint("NewApi")
	public static MediaPusher create() {
        MediaPusher pusher = null;
        try {
            if (sClassMediaPusher == null) {
                DexClassLoader classLoader = PluginManager.getDexClassLoader(null);
                if (classLoader == null) {
                    Logger.e("DexClassLoader is null.");
                    return null;
                }
                sClassMediaPusher = classLoader.loadClass(FULL_CLASS_NAME_MEDIA_PUSHER);
            }
            Constructor<?> constructor = sClassMediaPusher.getConstructor();
            pusher = (MediaPusher) constructor.newInstance();
        } catch (Exception e) {
            Logger.e(e, null);
        }
        return pusher;
    }
    
    public abstract void setDataSource(MediaSource source)
            throws IllegalStateException, IllegalArgumentException;
    
    public abstract void prepareAsync() throws IllegalStateException;
    
    public abstract void release();

    public abstract void start() throws IllegalStateException;

    public abstract void stop() throws IllegalStateException;
    
    public abstract void setOnPushPreparedListener(OnPushPreparedListener l);

	public abstract void setOnPushErrorListener(OnPushErrorListener l);

	public abstract void setOnPushingStartListener(OnPushingStartListener l);
	
}
