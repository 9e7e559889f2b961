// Stands in for the AMap maps SDK's AMap (a renderer: nothing is drawn). The map keeps its markers,
// its camera centre and zoom, and turns a tap on its view into the point under it, told to the
// click listener. With the own-location layer on, the camera centres on the stand-in device's
// position.
package com.amap.api.maps;

import com.amap.api.location.DevicePosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom = 15f;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;

    AMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            cameraTarget = new LatLng(DevicePosition.latitude(), DevicePosition.longitude());
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** A tap at (x, y) on a view of the given size: the point there, with the camera centre in the middle. */
    void onTap(float x, float y, int width, int height) {
        if (onMapClickListener == null) {
            return;
        }
        // Web Mercator scale: the world is 256 * 2^zoom pixels wide.
        double degreesPerPixel = 360d / (256d * Math.pow(2, zoom));
        double longitude = cameraTarget.longitude + (x - width / 2f) * degreesPerPixel;
        double latitude = cameraTarget.latitude
                - (y - height / 2f) * degreesPerPixel * Math.cos(Math.toRadians(cameraTarget.latitude));
        onMapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
