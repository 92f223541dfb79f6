/*
 * Holds the location ids for a download query and turns them into request parameters through
 * TextUtil.mapToString, as BaseRequestBean's toParams contract requires. Each id stays 0 until its
 * setter runs.
 */
package com.bratetra.basecomponet.download.bean;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class DownloadRequestBean extends BaseRequestBean {

    private int country_id;

    private int city_id;

    private int scenic_id;

    /**
     * Fixed at 1 because there is no setter, so every request sends type "1".
     */
    private int  type=1;

    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getScenic_id() {
        return scenic_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }


    @Override
    public String toParams() {
        // Each int becomes its decimal text. With only country_id set to 5, the map holds
        // country_id "5", city_id "0", scenic_id "0" and type "1". Keys come out in HashMap order,
        // not in the order they were put.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("country_id", String.valueOf(country_id));
        hashMap.put("city_id",String.valueOf(city_id));
        hashMap.put("scenic_id", String.valueOf(scenic_id));
        hashMap.put("type", String.valueOf(type));
        return TextUtil.mapToString(hashMap);
    }
}
