/*
 * LinearLayout that, once its XML children are inflated, looks up its text, icon and layout
 * children by id and keeps references to them. Callers then fill those children through methods
 * such as setCityName.
 */
package com.plugin.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import news.cooby.com.acooby_plugin_weather_app.R;

public class WeatherView extends LinearLayout {


    private TextView cityName;
    private TextView currentTemperature;
    private ImageView weatherIcon;
    private TextView weatherCondition;
    private TextView temperatureRange;
    private TextView windRange;
    private TextView weekday;
    private TextView tomorrowCondition;
    private TextView tomorrowTemperatureRange;
    private TextView parValue1;
    private TextView parValue2;
    private TextView parValue3;
    private TextView country1;
    private TextView country2;
    private LinearLayout exchangeLayout;

    /**
     * Only the constructor that layout inflation uses is provided, so creating this view needs an
     * AttributeSet argument.
     */
    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups happen here because the children exist only after inflation finishes; an id
        // missing from this view's XML makes findViewById return null and leaves that field null.
        cityName = findViewById(R.id.tv_city);
        currentTemperature = findViewById(R.id.current_temperature);
        weatherIcon = findViewById(R.id.weather_condition_icon);
        weatherCondition = findViewById(R.id.weather_condition);
        temperatureRange = findViewById(R.id.temperature_range1);
        windRange = findViewById(R.id.wind_range);
        weekday = findViewById(R.id.weekday);
        tomorrowCondition = findViewById(R.id.weather_condition1);
        tomorrowTemperatureRange = findViewById(R.id.temperature_range2);
        parValue1 = findViewById(R.id.par_value1);
        parValue2 = findViewById(R.id.par_value2);
        parValue3 = findViewById(R.id.par_value3);
        country1 = findViewById(R.id.country1);
        country2 = findViewById(R.id.country2);
        exchangeLayout = findViewById(R.id.ll_exchange2);

    }

    public void setCityName(String cityNameStr) {
        // Requires onFinishInflate to have run; before that cityName is null and this call throws
        // NullPointerException.
        cityName.setText(cityNameStr);
    }
}
