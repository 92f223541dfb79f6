/*
 * Asks for the weather of one city by name.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class WeatherRequest extends BaseRequestBean {
    private String city_name;

    public WeatherRequest(String cityName) {
        this.city_name = cityName;
    }

    @Override
    public String toParams() {
        HashMap<String,String> param = new HashMap<>();
        param.put("city_name",city_name);
        return TextUtil.mapToString(param);
    }

}
