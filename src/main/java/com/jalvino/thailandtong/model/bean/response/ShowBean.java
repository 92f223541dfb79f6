/*
 * Serializable list entry for a show, holding its id, name, main picture, writer, type name, tag,
 * time description and exhibition address as strings, each read through a getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ShowBean implements Serializable {



    String  id ;
    String name ;
    String  main_pic;
    String  writer;
    String  type_name;
    String  tag;
    String  time_desc;
    String  exhibition_address;



    public String getWriter() {
        return writer;
    }

    public String getType_name() {
        return type_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getTime_desc() {
        return time_desc;
    }

    public String getTag() {
        return tag;
    }

    public String getExhibition_address() {
        return exhibition_address;
    }
}
