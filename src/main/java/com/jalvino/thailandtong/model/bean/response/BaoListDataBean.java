/*
 * Groups the artwork entries of one date, together with a mutable isGONE flag kept beside the
 * server data; date_list can be replaced through its setter and has no initializer, so it may be
 * null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class BaoListDataBean implements Serializable {
    String date;//(string, optional): 日期 ,
    private List<BaoBean> date_list;//(Array[博物馆每日回顾], optional): 当日内容列表

    public boolean isGONE() {
        return isGONE;
    }

    public void setGONE(boolean GONE) {
        isGONE = GONE;
    }

    // 是否隐藏该日期的头部
    boolean isGONE;

    public String getDate() {
        return date;
    }

    public List<BaoBean> getDate_list() {
        return date_list;
    }

    public void setDate_list(List<BaoBean> date_list) {
        this.date_list = date_list;
    }
}
