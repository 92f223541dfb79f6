/*
 * Painting category with an id, a display name, an icon and a list of PaintingSubTypeBean
 * children. All fields are read-only here, and type_list has no default, so getType_list can
 * return null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class PaintingTypeBean implements Serializable {

    private String type_id;
    private String type_name;
    private String icon;

    private ArrayList<PaintingSubTypeBean> type_list;

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<PaintingSubTypeBean> getType_list() {
        return type_list;
    }
}
