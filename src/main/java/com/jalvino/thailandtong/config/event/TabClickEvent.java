/*
 * Carries a tab type plus four destination fields, each with a plain getter and setter. The
 * Strings start null and the ints 0.
 */
package com.jalvino.thailandtong.config.event;

/**
 * Asks the main screen to switch tab (type) and, for the destination tabs, to show the given city or province.
 */
public class TabClickEvent {

    private int type;
    private String destination_city_id;
    /**
     * An unset level reads as 0, the same as a level explicitly set to 0.
     */
    private int level;
    private String province_id;
    private String title_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDestination_city_id() {
        return destination_city_id;
    }

    public void setDestination_city_id(String destination_city_id) {
        this.destination_city_id = destination_city_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

}
