/*
 * City entry whose id and pid are kept as text and read back as ints, alongside names, a picture
 * key, the country, province id, level and a destination flag. id, name, pid and country have
 * setters, so a bean can be built locally.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 热门城市
 */
public class HotCityBean implements Serializable {

    private String id;
    private String name;
    private String en_name;
    private String pid;
    private String pic_key;
    private SingleCountryBean country;
    private String province_id;
    private String level;
    private int is_destination;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPic_key() {
        return pic_key;
    }

    public SingleCountryBean getCountry() {
        return country;
    }

    public void setCountry(SingleCountryBean country) {
        this.country = country;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getLevel() {
        return level;
    }

    public int getIs_destination() {
        return is_destination;
    }

    /**
     * 城市 id 以文字保存（搜索标签里就是文字），按数字读取
     */
    public int getId() {
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, such as an
        // unset id or "12a"; "12" gives 12. getPid works the same way.
        return Integer.parseInt(id);
    }

    public int getPid() {
        return Integer.parseInt(pid);
    }
}
