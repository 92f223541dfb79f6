/*
 * Holds one piece of app feedback: where it came from, whether it is a good review, and free-text
 * reasons. The no-argument constructor sets every string to empty and is_good to 0, so a fresh
 * instance has no null fields. The full constructor stores whatever it is given, nulls included.
 * The setters let a form fill the fields one at a time.
 */
package com.zennovex.peng.model.bean;

import java.io.Serializable;

public class SuggestAppBean implements Serializable {
    private String source;//信息来源
    /**
     * Plain int with no range check; any value passes through unchanged.
     */
    private int is_good;//是否好评
    private String place;// 好评原因(好评必填)
    private String spot;//哪一处景点(差评必填)
    private String tip;//哪一处语音错误(差评必填)
    private String app_advise;//不好用的地方（差评必填）
    private String add_evaluate;//补充说明（差评选填）

    public SuggestAppBean() {
        source = "";
        is_good = 0;
        place = "";
        spot = "";
        tip = "";
        app_advise = "";
        add_evaluate = "";
    }

    /**
     * The app_addvise argument is stored in app_advise; the argument order matches the field
     * order.
     */
    public SuggestAppBean(String source, int is_good, String place, String spot, String tip, String app_addvise, String add_evaluate) {
        this.source = source;
        this.is_good = is_good;
        this.place = place;
        this.spot = spot;
        this.tip = tip;
        this.app_advise = app_addvise;
        this.add_evaluate = add_evaluate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(int is_good) {
        this.is_good = is_good;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getSpot() {
        return spot;
    }

    public void setSpot(String spot) {
        this.spot = spot;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getApp_advise() {
        return app_advise;
    }

    /**
     * Stores its app_addvise argument in app_advise without any check, so null or empty text is
     * kept as given.
     */
    public void setApp_advise(String app_addvise) {
        this.app_advise = app_addvise;
    }

    public String getAdd_evaluate() {
        return add_evaluate;
    }

    public void setAdd_evaluate(String add_evaluate) {
        this.add_evaluate = add_evaluate;
    }
}
