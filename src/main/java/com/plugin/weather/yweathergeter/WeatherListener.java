/*
 * Callback pair used by WeatherFetcher: location first, then the weather object after a successful
 * request.
 */
package com.plugin.weather.yweathergeter;

import com.amap.api.location.AMapLocation;
import com.plugin.weather.bean.IxvetorWeather;

public interface WeatherListener {
	
	public void onLocationReceived(AMapLocation location);
	public void onWeatherReceived(IxvetorWeather weather);

}
