/*
 * Weather request for one city name, which toParams puts into a map under the key city_name and
 * turns into a parameter string through TextUtil.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class WeatherRequest extends BaseRequestBean {

    private String city_name;

    public WeatherRequest(String cityName) {
        city_name = cityName;
    }

    /**
     * The accessor is named getCityName even though the field and the parameter key are city_name.
     */
    public String getCityName() {
        return city_name;
    }

    public void setCityName(String cityName) {
        this.city_name = cityName;
    }

    @Override
    public String toParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("city_name", city_name);
        return TextUtil.mapToString(params);
    }
}
