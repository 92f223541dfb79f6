/*
 * Serializable activity record whose fields are all kept as strings as received. getId and
 * getCity_id parse their fields into ints on every call, and getRead_count falls back to "0". The
 * other getters return the raw values, so they can be null.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class ActivityEntity implements Serializable {

    private String id;
    private String name;
    private String about;
    private String main_pic;
    private String country_id;
    private String city_id;
    private String status;
    /**
     * Starts at "0" so a new entity reports a read count before any is set; the setter can still
     * put null here.
     */
    private String read_count = "0";
    private String page_url;
    private String is_fav;
    private String audio;

    public String getIs_fav() {
        return is_fav;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    /**
     * Parses on each call: "42" gives 42, while a null or non-numeric id such as "4a" makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getId() {
        return Integer.parseInt(id);
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getCountry_id() {
        return country_id;
    }

    /**
     * Unlike getId, a null city_id gives 0; an empty or non-numeric string still throws
     * NumberFormatException, and "35" gives 35.
     */
    public int getCity_id() {
        return city_id==null?0:Integer.parseInt(city_id);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores "0" back when the field is null, so this getter never returns null.
     */
    public String getRead_count() {
        if (read_count==null){
            read_count="0";
        }
        return read_count;
    }

    public String getPage_url() {
        return page_url;
    }

    /**
     * Prints the raw strings without parsing, so it cannot throw the way getId can.
     */
    @Override
    public String toString() {
        return "ActivityEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", about='" + about + '\'' +
                ", main_pic='" + main_pic + '\'' +
                ", country_id='" + country_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", status='" + status + '\'' +
                ", read_count='" + read_count + '\'' +
                ", page_url='" + page_url + '\'' +
                ", is_fav='" + is_fav + '\'' +
                ", audio='" + audio + '\'' +
                '}';
    }
}
