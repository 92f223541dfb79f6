/*
 * Serializable record of a featured guide entry: id, title, parent, city and country names,
 * nickname, slogan, avatar URL and an integer map type, all read through getters with no setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class BigShotBean implements Serializable {
    String id;
    String title;
    String parent_name;
    String city_name;
    String country_name;
    String nickname;
    String guider_slogan;
    String avatar_url;
    /**
     * Kept as a raw int; this class does not interpret its values.
     */
    int map_type;

    public String getNickname() {
        return nickname;
    }

    public String getGuider_slogan() {
        return guider_slogan;
    }

    public int getMap_type() {
        return map_type;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getCity_name() {
        return city_name;
    }
}
