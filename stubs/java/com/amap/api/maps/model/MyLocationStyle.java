// Stands in for the AMap maps SDK's MyLocationStyle: how the own-location dot is shown.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
