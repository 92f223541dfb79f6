/*
 * Holds a city's numeric id and name, with no setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景区所在城市
 */
public class SingleCityBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
