/*
 * Holds a main title and a subtitle as Strings, each with a getter and setter, in a Serializable
 * bean.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class TitlesBean implements Serializable {
    private String main_title;
    private String sub_title;

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
