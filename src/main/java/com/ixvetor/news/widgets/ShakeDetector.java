package com.ixvetor.news.widgets;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and reports a shake: several strong movements within a short
 * time.
 */
public class ShakeDetector implements SensorEventListener {

    /** Acceleration, beyond gravity, that counts as a strong movement (m/s²). */
    private static final float THRESHOLD = 13f;
    /** Strong movements needed within WINDOW_MS. */
    private static final int MOVES = 3;
    private static final long WINDOW_MS = 800;
    /** Quiet time after a shake before the next one is reported. */
    private static final long PAUSE_MS = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private final OnShakeListener listener;
    private SensorManager sensorManager;
    private long firstMoveTime;
    private int moves;
    private long lastShakeTime;

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start(SensorManager sensorManager) {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            this.sensorManager = sensorManager;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (Math.abs(force) < THRESHOLD) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShakeTime < PAUSE_MS) {
            return;
        }
        if (moves == 0 || now - firstMoveTime > WINDOW_MS) {
            firstMoveTime = now;
            moves = 0;
        }
        moves++;
        if (moves >= MOVES) {
            moves = 0;
            lastShakeTime = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
