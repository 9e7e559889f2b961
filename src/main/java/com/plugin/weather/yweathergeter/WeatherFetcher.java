/*
 * Starts a location lookup, waits three seconds, then requests weather for whatever location is
 * known by then. If the country is exactly "中国", the city name is queried through MobAPI;
 * otherwise latitude and longitude go through HttpManager. Either callback fills a fresh
 * IxvetorWeather and hands it to the WeatherListener, while failures only show a toast. The
 * location callback writes the location field and the delayed runnable reads it, so only the
 * latest value at three seconds counts. startWeatherUpdate must be called before anything else,
 * and stopLocating ends location updates.
 */
package com.plugin.weather.yweathergeter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.mobapi.MobAPI;
import com.mob.mobapi.apis.Weather;
import com.plugin.weather.bean.IxvetorWeather;
import com.plugin.weather.request.WeatherRequest;

import java.util.List;
import java.util.Map;

public class WeatherFetcher {

	private WeatherListener listener;
	private IxvetorWeather weather = null;
	private LocationHelper locator;
	/**
	 * Overwritten on every location callback and read once by the delayed runnable.
	 */
	private AMapLocation location;
	/**
	 * Set only by fetchWeatherByCoordinates; weatherCallback uses it for condition text and
	 * toasts.
	 */
	private Context context;

	/**
	 * Fills the IxvetorWeather made by the delayed runnable. Only the coordinate request uses this
	 * callback, so weather is set before it runs.
	 */
	HttpCallback<WeatherInfo> weatherCallback = new HttpCallback() {
		public void handleWeatherInfo(WeatherInfo weatherInfo) {
			weather.currentTempC = weatherInfo.currentTempC + "°";
			weather.weacondistr = WeatherInfo.getWeatherCondition(context,
					weatherInfo.currentCode);

			ForecastInfo forecastInfo1 = weatherInfo.forecastInfo1;
			// Today's range is high before low, e.g. high 25 and low 18 give "25°~18°".
			weather.temperatureRange = forecastInfo1.forecastTempHighC
					+ "°" + "~"
					+ forecastInfo1.forecastTempLowC + "°";

			weather.windDes = weatherInfo.windDirection + "风"
					+ weatherInfo.windSpeed + "级";

			// The second forecast entry feeds all of the "tomorrow" fields.
			ForecastInfo forecastInfo2 = weatherInfo.forecastInfo2;
			weather.weekDayTomorrow = "明天" + "  " +
					WeatherInfo.getWeek(context, forecastInfo2.forecastDay);
			weather.weatherTomorrow = WeatherInfo.getWeatherCondition(context,
					forecastInfo2.forecastCode);
			weather.tempCTomorrow = forecastInfo2.forecastTempHighC
					+ "°"
					+ "~"
					+ forecastInfo2.forecastTempLowC + "°";

			if (listener != null) {
				listener.onWeatherReceived(weather);
			}
		}

		@Override
		public void onNext(Object o) throws Exception {
			handleWeatherInfo((WeatherInfo) o);
		}

		// An error shows a message; the listener is not notified.
		@Override
		public void onError(Throwable throwable) {
			Toast.makeText(context, "获取不到天气！", Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * 获取保存的城市位置，失败时使用默认坐标
	 */
	private AMapLocation cityLocation(Context context) {
		BaseCity city;
		AMapLocation location = new AMapLocation("lbs");
		city = PublicPrefs.getCity(context);
		// A null saved city or an unparsable coordinate throws here, and the catch swaps in the
		// fixed fallback values.
		try {
			location.setLatitude(Double.parseDouble(city.getLatitude()));
			location.setLongitude(Double.parseDouble(city.getLongitude()));
			location.setCity(city.getAreaName());
		} catch (Exception e) {
			location.setLatitude(-34.61315d);
			location.setLongitude(-58.37723d);
			location.setCity("Buen");

		}
		return location;
	}

	private void fetchWeatherByCoordinates(Activity context, String lang, String lnt) {
		// Stored for weatherCallback, which runs later and has no other Context.
		this.context = context;
		WeatherRequest weatherRequest = new WeatherRequest(weatherCallback,
				context);
		// The caller passes the latitude as lang and the longitude as lnt. These go to setCity and
		// setLanguage respectively.
		weatherRequest.setCity(lang);
		weatherRequest.setLanguage(lnt);
		HttpManager.getInstance().postAction(weatherRequest);
	}

	private void fetchWeatherByCityName(final Context context, String city) {
		// One trailing "市" is dropped before the query, e.g. "北京市" becomes "北京".
		if (city.endsWith("市")) {
			city = city.substring(0, city.length() - 1);
		}
		Weather weatherApi = (Weather) MobAPI.getAPI("Weather");
		weatherApi.queryByCityName(city, new APICallback() {

			@Override
			public void onSuccess(API api, int method, Map<String, Object> res) {
				// A missing key, a non-list value or fewer than two forecasts throws into the
				// catch, so the listener is not called.
				try {
					List<Map<String, Object>> results = (List<Map<String, Object>>) res.get("result");
					Map<String, Object> current = results.get(0);
					List<Map<String, Object>> forcasts = (List<Map<String, Object>>) current.get("future");
					Map<String, Object> forcastOne = forcasts.get(0);
					// The first future entry gives today's range and wind, and the second gives
					// tomorrow's fields.
					Map<String, Object> forcastTwo = forcasts.get(1);
					weather.locationCity = current.get("city").toString();
					weather.weacondistr = current.get("weather").toString();
					weather.currentTempC = current.get("temperature").toString();
					weather.temperatureRange = forcastOne.get("temperature").toString();
					weather.windDes = forcastOne.get("wind").toString();
					weather.tempCTomorrow = forcastTwo.get("temperature").toString();
					weather.weekDayTomorrow = forcastTwo.get("week").toString();
					weather.weatherTomorrow = forcastTwo.get("dayTime").toString();

					if (listener != null) {
						listener.onWeatherReceived(weather);
					}
				} catch (Exception e) {
					Toast.makeText(context, "获取不到天气！", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onError(API api, int method, Throwable throwable) {
				Toast.makeText(context, "获取不到天气！", Toast.LENGTH_LONG).show();
			}

		});
	}


	/**
	 * 停止定位
	 */
	public void stopLocating() {
		// Does nothing if startWeatherUpdate has not been called.
		if (locator != null)
			locator.stopLocation();
	}

	/**
	 * 更新天气数据
	 */

	public void startWeatherUpdate(final Activity activity,
								   WeatherListener listener) {
		this.listener = listener;
		// Each call makes a new LocationHelper and replaces the stored listener.
		locator = new LocationHelper();
		locator.setup(activity, new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				// A null result or one without a city falls back to the saved city.
				if (null == aMapLocation) {
					aMapLocation = cityLocation(activity);
				}
				if (DateUtils.isEmpty(aMapLocation.getCity())) {
					aMapLocation = cityLocation(activity);
				}
				location = aMapLocation;
				// Only the fallback can still lack a city here, when the saved area name is empty.
				if (DateUtils.isEmpty(aMapLocation.getCity())) {
					Toast.makeText(activity, "获取不到城市名称！", Toast.LENGTH_LONG).show();
				}
			}
		});

		// 延迟等待定位结果后再请求天气
		Handler handler = new Handler();
		// If no location has arrived within 3000 ms, run does nothing and no retry is scheduled.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (location != null) {
					// The location is reported before the weather request starts.
					WeatherFetcher.this.listener.onLocationReceived(location);
					final String country = location.getCountry();
					// A new object is made for each run, before either request, because both
					// callbacks write into this field.
					weather = new IxvetorWeather();
					if (TextUtils.equals("中国", country)) {
						fetchWeatherByCityName(activity, location.getCity());
					} else {
						String lang = String
								.valueOf(location.getLatitude());
						String lnt = String.valueOf(location
								.getLongitude());
						fetchWeatherByCoordinates(activity, lang, lnt);
					}
				}
			}
		}, 3000);
	}
}
