/*
 * Serializable country record with names, a parent id, a level, a continent, a picture, a status,
 * counts and an int destination flag.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class SingleCountryBean implements Serializable{

    private int id=0;
    private String name;
    private String en_name;
    private String pid;
    private String level;
    private String continent;
    private String pic_url;
    private String pingyin;
    private String status;
    private String audio_count;
    private String strategy_count;


    private int is_destination;

    public int getIs_destination() {
        return is_destination;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or display the status
     * without a null check.
     */
    public String getStatus() {
        return status==null?"":status;
    }

    /**
     * Parses continent as an int, so "3" gives 3, and null gives 0; a non-numeric string such as
     * "x" makes Integer.parseInt throw NumberFormatException.
     */
    public int getContinent() {
        if(continent!=null){
            return Integer.parseInt(continent);
        }else
            return 0;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getLevel() {
        return level;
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


}
