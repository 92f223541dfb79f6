/*
 * A Serializable id and name pair, read and written through plain getters and setters.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class AreaBean implements Serializable {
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
