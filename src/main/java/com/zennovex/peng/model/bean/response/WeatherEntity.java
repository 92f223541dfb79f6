/*
 * Holds one day's forecast as public Strings, with a helper that formats the temperature range.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class WeatherEntity implements Serializable {

    public String text;           //1.明天多云转小雨
    public String day;
//    {"text":"小雨","day":"1669512000000","high":"25","code":"13","low":"19"}
    public String high;
    public String code;
    public String low;


    public String getWeather(){
        // Puts low before high, e.g. low 19 and high 25 give 19℃-25℃; a null bound appears as the
        // text null.
        return low + "℃-" + high + "℃";
    }

    @Override
    public String toString() {
        return "WeatherEntity{" +
                "text='" + text + '\'' +
                ", day='" + day + '\'' +
                ", high='" + high + '\'' +
                ", code='" + code + '\'' +
                ", low='" + low + '\'' +
                '}';
    }
}
