/*
 * Category with a read-only id and name, filled only by deserialization.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景区分类
 */
public class CateBean implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
