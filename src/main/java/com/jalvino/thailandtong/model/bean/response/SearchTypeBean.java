/*
 * Serializable record of one search type: an id, a type name, a type and a count string, read
 * through getters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class SearchTypeBean implements Serializable {
    String id;
    public String getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }
    String type_name;
    String type;

    public String getNum() {
        return num;
    }
    String num;
}
