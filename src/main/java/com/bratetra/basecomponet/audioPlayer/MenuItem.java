/*
 * A Serializable id and name pair, read and written only through plain getters and setters.
 */
package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;

public class MenuItem implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
