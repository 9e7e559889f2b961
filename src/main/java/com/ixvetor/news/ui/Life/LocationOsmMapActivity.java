/*
 * Lets the user pick a map position and return it to the caller as the extras Address, Latitude
 * and Longitude with RESULT_OK. handleBundle creates the MapView from the saved state, and
 * initData later reads its map. initData starts a location helper whose fixes overwrite latitude,
 * longitude and address. One second later it places a marker at whatever those fields hold and
 * installs the confirm button. A tap on the map clears the markers, stores the tapped point and
 * starts an asynchronous reverse geocode. onRegeocodeSearched then sets the address and draws the
 * marker there. These fields are shared by all these paths and read when confirm is pressed.
 */
package com.ixvetor.news.ui.Life;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.news.R;
import com.plugin.weather.yweathergeter.LocationHelper;

public class LocationOsmMapActivity extends ToolBarActivity implements AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mapView;
    private AMap aMap;
    private double longitude;
    private double latitude;
    private String address;//格式化地址
    private GeocodeSearch geocodeSearch;
    /**
     * Point used for the marker drawn in onRegeocodeSearched. Set from the current fields or from
     * the latest tap.
     */
    private LatLng selectedPoint;
    private LocationHelper locationClient;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_location_map;
    }

    /**
     * Draws a draggable flat marker titled with a fixed label and showing the address, then opens
     * its info window.
     */
    private void showSelectedMarker(AMap aMap) {
        selectedPoint = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(selectedPoint);
        markerOption.title("位置信息")
                .snippet(address);
        markerOption.draggable(true);

        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.spot)));
        markerOption.setFlat(true);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();

        // The listener reads the fields when clicked, not when created. So later taps and geocode
        // results change what is returned.
        setRightText("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("Address", address);
                intent.putExtra("Latitude", latitude);
                intent.putExtra("Longitude", longitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void searchAddress(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);

        // 500 is the search radius in metres around the point. "autonavi" is the library's
        // coordinate type for map coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 500, "autonavi");
        // Returns at once. The result arrives in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

    }

    @Override
    protected void initData() {
        aMap = mapView.getMap();
        locationClient = new LocationHelper();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Every fix overwrites all three fields, including the address, even after the user has
        // tapped the map.
        locationClient.setup(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                address = location.getAddress();
            }
        });
        MyLocationStyle locationStyle = new MyLocationStyle();
        // Refreshes the my-location layer every 2000 ms.
        locationStyle.interval(2 * 1000);
        aMap.setMyLocationStyle(locationStyle);
        aMap.setMyLocationEnabled(true);
        // After 1000 ms, if no fix has arrived yet, latitude and longitude are still their default
        // 0.0 and address is null, so the marker goes at (0, 0).
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitleText(context.getString(R.string.lat_and_lng, latitude, longitude));
                showSelectedMarker(aMap);
            }
        }, 1000);

        aMap.setOnMapClickListener(this);

    }

    @Override
    public void handleBundle(Bundle extras) {
        super.handleBundle(extras);
        // initData calls mapView.getMap(), so the view must be found and created here before that
        // runs.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(extras);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's lifecycle calls forwarded to it, as in onPause and
        // onDestroy below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Ends the location updates started in initData.
        locationClient.stopLocation();
    }

    /**
     * Only reverse geocoding is requested on this screen, so forward results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
        selectedPoint = latLng;
        // Removes earlier markers, so only the marker for the newest tap is drawn once its address
        // arrives.
        aMap.clear();
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        setTitleText(context.getString(R.string.lat_and_lng, latitude, longitude));
        searchAddress(latLng);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The geocoded address replaces the one from the location fix and is what confirm returns;
        // a failed query (no result) leaves the tapped point without an address.
        address = rCode == GeocodeSearch.CODE_SUCCESS && regeocodeResult != null ? regeocodeResult.getRegeocodeAddress().getFormatAddress() : null;

        // Same marker as showSelectedMarker, but at the tapped point, and the camera then moves to
        // centre it.
        MarkerOptions markerOption = new MarkerOptions();

        markerOption.position(selectedPoint);
        markerOption.title("位置信息")
                .snippet(address);
        markerOption.draggable(true);

        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.spot)));
        markerOption.setFlat(true);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(selectedPoint));
    }
}
