/*
 * Pairs the tapped PaintingImgBean with an int position; the bean is null and the position 0 until
 * their setters run.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.response.PaintingImgBean;

/**
 * A painting thumbnail was tapped.
 */
public class PaintingClickEvent {

    private PaintingImgBean bean;
    private int position;

    public PaintingImgBean getBean() {
        return bean;
    }

    public void setBean(PaintingImgBean bean) {
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
