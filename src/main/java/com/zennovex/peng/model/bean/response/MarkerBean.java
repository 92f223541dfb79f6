/*
 * Serializable holder for two marker lists: GoogleData items in google_data and ScenicBean items
 * in sanmao_data. Neither list has an initializer, so each getter returns null until it is set.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class MarkerBean implements Serializable {
    //谷歌数据
    private List<GoogleData> google_data;

    //三毛数据
    private List<ScenicBean> sanmao_data;

    public List<GoogleData> getGoogle_data() {
        return google_data;
    }

    public void setGoogle_data(List<GoogleData> google_data) {
        this.google_data = google_data;
    }

    public List<ScenicBean> getSanmao_data() {
        return sanmao_data;
    }

    public void setSanmao_data(List<ScenicBean> sanmao_data) {
        this.sanmao_data = sanmao_data;
    }
}
