/*
 * Holds a minimal city record with an id, a name and coordinates; lng and lat stay strings, so
 * callers must parse them before doing any arithmetic.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class CitySimpleBean implements Serializable {
    String city_id;
    String city_name;
    String lng;
    String lat;

    public String getCity_name() {
        return city_name;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
