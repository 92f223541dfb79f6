/*
 * Describes one country with mostly String fields; two getters convert on read, and the rest
 * return fields as stored.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class SingleCountryBean implements Serializable {

    /**
     * id is the only int field and reads 0 until setId runs.
     */
    private int id = 0;
    private String name;
    private String en_name;
    private String pid;
    private String pingyin;
    private String level;
    private String audio_count;
    private String strategy_count;
    private String pic_url;
    private String continent;
    private String status;

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        // Returns an empty string instead of null, so callers can call equals or length on the
        // result directly.
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getContinent() {
        // Parses continent on every call: null gives 0, "3" gives 3, and a non-numeric value
        // throws NumberFormatException.
        return continent != null ? Integer.parseInt(continent) : 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setAudio_count(String audio_count) {
        this.audio_count = audio_count;
    }

    public void setStrategy_count(String strategy_count) {
        this.strategy_count = strategy_count;
    }

    public String getLevel() {
        return level;
    }

    public String getAudio_count() {
        return audio_count;
    }

    public String getStrategy_count() {
        return strategy_count;
    }

    public int getId() {
        return id;
    }

    /**
     * en_name, pid and pingyin have getters but no setters here, so they stay null unless
     * something sets the fields directly.
     */
    public String getEn_name() {
        return en_name;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPingyin() {
        return pingyin;
    }
}
