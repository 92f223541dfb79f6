/*
 * Holds a city record from a server reply, keeping every field as received, with two getters that
 * turn missing values into defaults.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class CityEntity implements Serializable {
    /**
     * id : 11
     * name : ??????
     * en_name :
     * pingyin : J
     * pid : 12
     * level : 2
     * pic_key : null
     */

    private String id;
    private String name;
    private String en_name;
    private String pingyin;
    private String pid;
    private String level;
    private Object pic_key;

    public CityEntity() {
    }

    public CityEntity(String name) {
        this.name = name;
    }

    /**
     * Converts the stored string on each call: a null id gives 0, "12" gives 12, and an id that is
     * not a decimal int makes Integer.parseInt throw NumberFormatException.
     */
    public int getId() {
        return id == null ? 0 :
                Integer.parseInt(id);
    }

    /**
     * Returns "" instead of null, so callers can use the name without a null check.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getPingyin() {
        return pingyin;
    }

    @Override
    public String toString() {
        return "CityEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", en_name='" + en_name + '\'' +
                ", pingyin='" + pingyin + '\'' +
                ", pid='" + pid + '\'' +
                ", level='" + level + '\'' +
                ", pic_key=" + pic_key +
                '}';
    }
}
