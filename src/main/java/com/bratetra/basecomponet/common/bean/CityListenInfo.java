/*
 * A Serializable pair of a listenId and a title, both kept as Strings and set through setters.
 */
package com.bratetra.basecomponet.common.bean;

import java.io.Serializable;

public class CityListenInfo implements Serializable {
    private String listenId;
    private String title;

    public String getListenId() {
        return listenId;
    }

    public void setListenId(String listenId) {
        this.listenId = listenId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
