/*
 * Holds one search suggestion entry: id, name, level, country and province ids as strings, and a
 * destination flag.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 搜索 热门推荐的Bean
 */

public class SearchDestinationBean implements Serializable {


    /**
     * id : 111111
     * name : 北京市
     * is_destination : 0
     */

    String id;
    /**
     * All fields are package-private, with getters only, and are null or 0 until filled.
     */
    String name, level, country_id, province_id;
    int is_destination;//1是目的地， 0不是目的地

    public String getLevel() {
        return level;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIs_destination() {
        return is_destination;
    }
}
