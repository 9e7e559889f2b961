/*
 * Stands in for the native player core that com.braroto.cmf.MediaPlayer.create loads from the
 * player plugin APK (a device; no registry serves it): a plain stand-in that decodes and shows
 * nothing. Like a real player it opens the stream on prepareAsync and reads its header, which for
 * the streams of this project's stub server is a short JSON text {"width":..,"height":..,
 * "duration":..} (milliseconds); then it reports loading, prepared and the video size, keeps a
 * playing position on the clock while started, and reports completion at the end, or an error
 * when the stream cannot be opened or read. Listeners are called on the main thread.
 */
package com.braroto.cmf.core.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.braroto.cmf.MediaPlayer;
import com.braroto.cmf.MediaSource;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class MediaPlayerImpl extends MediaPlayer {

    private static final int TIMEOUT_MILLIS = 10000;

    private static volatile LecPlayerLogCallback sLogCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int decoderType;
    private volatile int state = PLAYER_STATE_IDLE;
    private String source;
    private int videoWidth;
    private int videoHeight;
    private int duration;
    /** Position at the last start, pause or seek, and the clock time it was taken at. */
    private int basePosition;
    private long baseTime;
    private boolean looping;
    private boolean renderingStarted;
    private int generation;

    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnLoadingStartListener onLoadingStartListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYER_STATE_PLAYING) {
                return;
            }
            if (looping) {
                basePosition = 0;
                baseTime = SystemClock.uptimeMillis();
                handler.postDelayed(this, duration);
                return;
            }
            basePosition = duration;
            state = PLAYER_STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(MediaPlayerImpl.this);
            }
        }
    };

    public MediaPlayerImpl(int decoder, boolean internalLoader) {
        super(decoder, internalLoader);
        decoderType = decoder;
    }

    public static void setLecPlayerLogCallback(LecPlayerLogCallback callback) {
        sLogCallback = callback;
    }

    private static void log(String message) {
        LecPlayerLogCallback callback = sLogCallback;
        if (callback != null) {
            callback.lecPlayerLogCallback(LOG_LEVEL_INFO, message);
        }
    }

    @Override
    public int getDecoderType() {
        return decoderType;
    }

    @Override
    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    @Override
    public void setDataSource(Context context, MediaSource source) throws IllegalStateException, IOException {
        if (state != PLAYER_STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (source == null || source.getSource() == null) {
            throw new IllegalArgumentException("no source");
        }
        this.source = source.getSource();
    }

    @Override
    public void setDataSource(Context context, MediaSource source, Map<String, String> headers)
            throws IllegalStateException, IOException {
        setDataSource(context, source);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (source == null || (state != PLAYER_STATE_IDLE && state != PLAYER_STATE_STOPED)) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = PLAYER_STATE_PREPARING;
        final int myGeneration = ++generation;
        final String url = source;
        if (onLoadingStartListener != null) {
            onLoadingStartListener.onLoadingStart(this);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int what;
                String extra;
                try {
                    final JSONObject header = new JSONObject(readHeader(url));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (myGeneration == generation && state == PLAYER_STATE_PREPARING) {
                                onHeaderRead(header);
                            }
                        }
                    });
                    return;
                } catch (UnsupportedOperationException e) {
                    what = MEDIA_ERROR_UNSUPPORTED;
                    extra = e.getMessage();
                } catch (IOException e) {
                    what = MEDIA_ERROR_IO;
                    extra = e.toString();
                } catch (Exception e) {
                    what = MEDIA_ERROR_MALFORMED;
                    extra = e.toString();
                }
                final int errorWhat = what;
                final String errorExtra = extra;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (myGeneration == generation && state == PLAYER_STATE_PREPARING) {
                            fail(errorWhat, errorExtra);
                        }
                    }
                });
            }
        }, "stand-in player");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        throw new IOException("only prepareAsync is supported");
    }

    /**
     * GET for http(s), a plain read for file paths; any other scheme is not supported.
     */
    private static String readHeader(String url) throws IOException {
        String scheme = Uri.parse(url).getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("http " + code);
            }
            in = connection.getInputStream();
        } else if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(scheme == null ? url : Uri.parse(url).getPath());
        } else {
            throw new UnsupportedOperationException("scheme " + scheme);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void onHeaderRead(JSONObject header) {
        videoWidth = header.optInt("width");
        videoHeight = header.optInt("height");
        duration = header.optInt("duration");
        if (videoWidth <= 0 || videoHeight <= 0 || duration <= 0) {
            fail(MEDIA_ERROR_MALFORMED, "stream header without size or duration");
            return;
        }
        log("stream opened, cdn_ip, STRING:" + Uri.parse(source).getHost());
        basePosition = 0;
        state = PLAYER_STATE_PREPARED;
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (onVideoSizeChangedListener != null && state != PLAYER_STATE_IDLE) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight);
        }
    }

    private void fail(int what, String extra) {
        state = PLAYER_STATE_ERROR;
        if (onErrorListener != null) {
            onErrorListener.onError(this, what, extra);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (state == PLAYER_STATE_PLAYING) {
            return;
        }
        if (state != PLAYER_STATE_PREPARED && state != PLAYER_STATE_PAUSED
                && state != PLAYER_STATE_PLAYBACK_COMPLETED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state == PLAYER_STATE_PLAYBACK_COMPLETED) {
            basePosition = 0;
        }
        state = PLAYER_STATE_PLAYING;
        baseTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, duration - basePosition);
        if (!renderingStarted) {
            renderingStarted = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        if (state == PLAYER_STATE_PLAYING) {
            basePosition = getCurrentPosition();
            state = PLAYER_STATE_PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == PLAYER_STATE_PLAYING;
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (state != PLAYER_STATE_PREPARED && state != PLAYER_STATE_PLAYING && state != PLAYER_STATE_PAUSED
                && state != PLAYER_STATE_PLAYBACK_COMPLETED) {
            throw new IllegalStateException("seekTo in state " + state);
        }
        basePosition = Math.max(0, Math.min(msec, duration));
        baseTime = SystemClock.uptimeMillis();
        if (state == PLAYER_STATE_PLAYING) {
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - basePosition);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(MediaPlayerImpl.this);
                }
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        if (state == PLAYER_STATE_PLAYING) {
            return (int) Math.min(duration, basePosition + SystemClock.uptimeMillis() - baseTime);
        }
        return basePosition;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    @Override
    public void stop() throws IllegalStateException {
        if (state == PLAYER_STATE_PLAYING || state == PLAYER_STATE_PAUSED) {
            basePosition = getCurrentPosition();
        }
        handler.removeCallbacks(completion);
        generation++;
        if (state != PLAYER_STATE_IDLE) {
            state = PLAYER_STATE_STOPED;
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacks(completion);
        generation++;
        state = PLAYER_STATE_IDLE;
        source = null;
        videoWidth = videoHeight = duration = basePosition = 0;
        renderingStarted = false;
    }

    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onVideoSizeChangedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onSeekCompleteListener = null;
        onBufferingUpdateListener = null;
        onLoadingStartListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnLoadingStartListener(OnLoadingStartListener listener) {
        onLoadingStartListener = listener;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public boolean resume() {
        if (state == PLAYER_STATE_PAUSED) {
            start();
            return true;
        }
        return false;
    }

    @Override
    public boolean suspend() {
        if (state == PLAYER_STATE_PLAYING) {
            pause();
            return true;
        }
        return false;
    }

    @Override
    public String getCdeUrl(MediaSource source) throws IllegalArgumentException {
        return source.getSource();
    }

    // Nothing below has an effect on a player that shows nothing.

    @Override
    public void bindView(View view) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void notifySurfaceChanged() {
    }

    @Override
    public void setVideoRenderCallback(VideoRenderCallback callback) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void setAudioSessionId(int sessionId) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setPlayerExpandEventCallback(PlayerExpandEventCallback callback) {
    }

    @Override
    public void setLogLevel(int level) {
    }

    @Override
    public void enableVideoRenderCallBack() {
    }

    @Override
    public long getParameter(int type) {
        return 0;
    }

    @Override
    public void setParameter(int type, int p1, int p2) {
    }

    @Override
    public void setOnDecoderChangedListener(OnDecoderChangedListener listener) {
    }

    @Override
    public void setOnTrySoftDecoderListener(OnTrySoftDecoderListener l) {
    }

    @Override
    public void setComponent(int type, long p1, long p2, int p3) {
    }

    @Override
    public void setOnOverloadProtectedListener(OnOverloadProtectedListener listener) {
    }

    @Override
    public void setMaxDelayTime(int seconds) {
    }

    @Override
    public void resumeCache() {
    }

    @Override
    public void pauseCache() {
    }

    @Override
    public void setCacheWatermark(int min, int max) {
    }

    @Override
    public void setCacheMaxSize(int maxSize) {
    }

    @Override
    public int getCacheDuration() {
        return 0;
    }

    @Override
    public void setCachePreSize(int size) {
    }

    @Override
    public void setOnVideoRotateListener(OnVideoRotateListener l) {
    }

    @Override
    public int getFramesPerSecond() {
        return 0;
    }

    @Override
    public long getDownloadSpeed() {
        return 0;
    }

    @Override
    public void setOnDownloadFinishedListener(OnDownloadFinishedListener l) {
    }

    @Override
    public void setRtspPreferTcp() {
    }

    @Override
    public int startStreamer(String rtmpUrl, String recId) {
        return -1;
    }

    @Override
    public int stopStreamer() {
        return -1;
    }
}
