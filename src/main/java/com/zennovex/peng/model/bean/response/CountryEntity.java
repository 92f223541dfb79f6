/*
 * Plain holder for one area entry with an id, names, a picture url and integer flags; unlike most
 * beans alongside it, it is not Serializable. Every getter returns its field unchanged, so unset
 * strings come back null and unset ints come back 0.
 */
package com.zennovex.peng.model.bean.response;

public class CountryEntity {

    /**
     * internal, is_capital and status are raw ints; this class attaches no meaning to their
     * values.
     */
    private int internal;
    private int areaId;
    private String pinyin;
    private int is_capital;
    private String areaName;
    private String enName;
    private String pic_url;
    private int status;

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setIs_capital(int is_capital) {
        this.is_capital = is_capital;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInternal() {
        return internal;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getIs_capital() {
        return is_capital;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getEnName() {
        return enName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Prints all eight fields with the strings quoted, so unset strings show as 'null'.
     */
    @Override
    public String toString() {
        return "CountryEntity{" +
                "internal=" + internal +
                ", areaId=" + areaId +
                ", pinyin='" + pinyin + '\'' +
                ", is_capital=" + is_capital +
                ", areaName='" + areaName + '\'' +
                ", enName='" + enName + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", status=" + status +
                '}';
    }
}
