/*
 * Holds one painting sub-category: id, name, count and picture, all kept as strings and with no
 * setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 画作的子分类
 */
public class PaintingSubTypeBean implements Serializable {

    private String id;
    private String name;
    private String num;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

}
