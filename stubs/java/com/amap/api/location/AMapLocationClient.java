// Stands in for the AMap location SDK's AMapLocationClient. There is no location device here:
// when started, the client delivers one fix at the position set by DevicePosition to its listener
// on the main thread. Its address is the coordinates as text, with the country and city names set
// for DevicePosition.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class AMapLocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            if (started && listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(deliverFix);
        mainHandler.post(deliverFix);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(deliverFix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation currentFix() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(DevicePosition.latitude());
        fix.setLongitude(DevicePosition.longitude());
        fix.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            fix.setAddress(String.format(Locale.US, "%.6f, %.6f", fix.getLatitude(), fix.getLongitude()));
            fix.setCountry(DevicePosition.country());
            fix.setCity(DevicePosition.city());
        }
        return fix;
    }
}
