/*
 * Plays a shake sound with a 200 ms vibration, and a separate end sound, on behalf of an activity.
 * The constructor runs applySettings, which turns sound on only in normal ringer mode and then
 * prepares one MediaPlayer per raw sound; the players are reused and rewind after each play. close
 * releases the players, and a player error rebuilds them through applySettings again. Playback,
 * close and error handling synchronize on the instance.
 */
package com.ixvetor.news.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixvetor.news.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * ShakeFeedback壳摇响声
 */
public class ShakeFeedback implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        Closeable {

    private static final String TAG = ShakeFeedback.class.getSimpleName();
    private final Activity activity;
    private MediaPlayer shakePlayer;
    private MediaPlayer endPlayer;
    private boolean soundEnabled;
    private boolean vibrateEnabled;

    public ShakeFeedback(Activity activity) {
        this.activity = activity;
        this.shakePlayer = null;
        this.endPlayer = null;
        applySettings();
    }

    /**
     * True only in normal ringer mode, so silent and vibrate modes leave the sound players
     * uncreated.
     */
    private static boolean isSoundEnabled(SharedPreferences sharedPreferences, Context context) {
        AudioManager audioService = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Builds a prepared player for the shake sound on the music stream, with this object as
     * completion and error listener; on an IO failure the player is released and null returned,
     * which playShake treats as no sound.
     */
    private MediaPlayer createShakePlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.shake_sound);
            try {
                // A raw resource is a slice of the package file, so offset and length are both
                // needed; the descriptor is closed once the data source is set, whether or not
                // that succeeded.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            // Prepared synchronously, so start can be called on it straight away later.
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    /**
     * Same setup as createShakePlayer for the end sound; a null result makes playEnd do nothing.
     */
    private MediaPlayer createEndPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);

        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(R.raw.shake_end);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            mediaPlayer.prepare();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return mediaPlayer;
    }

    private synchronized void applySettings() {
        soundEnabled = isSoundEnabled(PreferenceManager.getDefaultSharedPreferences(activity), activity);
        vibrateEnabled = true;
        // Players are built only once while sound is on; if the ringer was not normal when
        // settings were applied, no players exist and shakes only vibrate until applySettings runs
        // again.
        if (soundEnabled && shakePlayer == null) {
            // Hardware volume keys then adjust the music stream that the players use.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            shakePlayer = createShakePlayer(activity);
            endPlayer = createEndPlayer(activity);
        }
    }

    public synchronized void playShake() {
        if (soundEnabled && shakePlayer != null) {
            shakePlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds on every shake, whatever the ringer mode.
            vibrator.vibrate(200);
        }
    }

    /**
     * Has no ringer check of its own; it relies on endPlayer existing only when sound was enabled.
     */
    public synchronized void playEnd() {
        if (endPlayer != null) {
            endPlayer.start();
        }
    }

    @Override
    public synchronized void close() {
        if (shakePlayer != null) {
            shakePlayer.release();
            shakePlayer = null;
        }
        if (endPlayer != null) {
            endPlayer.release();
            endPlayer = null;
        }
    }

    /**
     * When a player has finished playing its sound, rewind to the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Seeking to 0 keeps the prepared player ready, so the next start replays from the
        // beginning without preparing again.
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // A dead media server finishes the activity; any other error releases both players and
        // rebuilds them through applySettings, which rechecks the ringer mode. Returning true
        // marks the error as handled, so no completion callback follows it.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // the media server died, so finish the activity
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            close();
            shakePlayer = null;
            endPlayer = null;
            applySettings();
        }
        return true;
    }

}
