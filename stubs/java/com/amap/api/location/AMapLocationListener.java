// Stands in for the AMap location SDK's AMapLocationListener (the location device is not here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
