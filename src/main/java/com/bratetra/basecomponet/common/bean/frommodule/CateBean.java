/*
 * Holds one category's id, name and English name, and renders all three in toString.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class CateBean implements Serializable {
 private  int id;
 private  String    name;
 private  String   en_name;

    public int getId() {
        return id;
    }

    /**
     * Null becomes an empty string; getEn_name has no such guard.
     */
    public String getName() {
        if (name==null)
            return "";
        else
        return name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    /**
     * Reads the raw field, so a null name prints as null here even though getName returns an empty
     * string.
     */
    @Override
    public String toString() {
        return "CateBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", en_name='" + en_name + '\'' +
                '}';
    }
}
