/*
 * Serializable holder for one country's names, picture URL, counts, level, continent and status,
 * with two getters that turn missing values into defaults.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class SingleCountryBean implements Serializable {
    private String pid;
    private String name;
    private String en_name;
    private String pingyin;
    private String pic_url;
    private String audio_count;
    private String strategy_count;
    private String level;
    private String continent;
    private String status;
    /**
     * Starts at 0, which getId returns when no id was set. TransformScenicbean copies this value
     * as the country id.
     */
    private int id = 0;

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        // Returns an empty string in place of null, so callers can use string methods on the
        // result without a null check.
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * continent is stored as text and parsed on every call: "3" yields 3 and null yields 0. Text
     * that is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    public int getContinent() {
        return  continent!=null? Integer.parseInt(continent): 0;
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
