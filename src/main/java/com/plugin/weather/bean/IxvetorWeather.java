/*
 * Serializable holder of ready-to-show weather strings for the current city and tomorrow, with
 * public fields and a fixed serialVersionUID so stored copies stay compatible.
 */
package com.plugin.weather.bean;

import java.io.Serializable;

public class IxvetorWeather implements Serializable {

    private static final long serialVersionUID = 1L;
    //当前城市
    public String locationCity;
    //当前温度
    public String currentTempC;
    //当前多云转晴
    public String weacondistr;
    //风向
    public String windDes;
    //今天/明天1到7
    public String weekDayTomorrow;
    //多云转阵雨
    public String weatherTomorrow;
    //24°C转24°C
    public String tempCTomorrow;
    //17°C~27°C
    public String temperatureRange;
}
