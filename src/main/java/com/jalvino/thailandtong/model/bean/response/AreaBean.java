/*
 * An id and name pair: the id can only be read, while the name can be overwritten after loading.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景区所在的国家或城市
 */
public class AreaBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
