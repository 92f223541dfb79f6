/*
 * Serializable city record whose fields are strings as received, with pic_key typed as Object.
 * getId parses id into an int and maps null to 0, and getName maps null to "". The other getters
 * return raw values.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class CityEntity implements Serializable {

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
     * Takes name first, then id, the reverse of the field order.
     */
    public CityEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPic_key(Object pic_key) {
        this.pic_key = pic_key;
    }

    /**
     * "12" gives 12 and null gives 0, but an empty or non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getId() {
        return id == null ? 0 : Integer.parseInt(id);
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getPingyin() {
        return pingyin;
    }

    public String getPid() {
        return pid;
    }

    public String getLevel() {
        return level;
    }

    public Object getPic_key() {
        return pic_key;
    }

    /**
     * Prints the raw fields, so a null name shows as null here even though getName would return
     * "".
     */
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
