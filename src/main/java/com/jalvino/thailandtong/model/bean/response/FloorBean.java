/*
 * Floor entry pairing an int scenic_id with a name, both read-only.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 室内馆的一层
 */
public class FloorBean implements Serializable {

    private int scenic_id;
    private String name;

    public int getScenic_id() {
        return scenic_id;
    }

    public String getName() {
        return name;
    }

}
