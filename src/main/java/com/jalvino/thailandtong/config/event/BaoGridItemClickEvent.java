/*
 * Carries the tapped BaoBean with two int tags, type and from, whose values the poster chooses.
 * The bean is null and both ints are 0 until their setters run.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.response.BaoBean;

/**
 * A painting/treasure item was tapped in a grid.
 */
public class BaoGridItemClickEvent {

    private BaoBean baoBean;
    private int type;
    private int from;

    public BaoBean getBaoBean() {
        return baoBean;
    }

    public void setBaoBean(BaoBean baoBean) {
        this.baoBean = baoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

}
