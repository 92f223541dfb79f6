/*
 * Serializable item with getters for name, scenic name, thumbnail and URL. The cdate and id fields
 * are package-private and have no accessor.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class VRZhanlanBean implements Serializable{
    String cdate;
    String id;
    String name;
    String scenic_name;
    String thumb;
    String url;

    public String getName() {
        return name;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }
}
