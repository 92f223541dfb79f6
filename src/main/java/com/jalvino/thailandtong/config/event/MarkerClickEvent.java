/*
 * Pairs the tapped spot's ScenicSpotsBean with an int position chosen by the poster. position
 * starts at 0, which a receiver cannot tell apart from a real first index.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;

/**
 * A spot marker on the map was tapped.
 */
public class MarkerClickEvent {

    private ScenicSpotsBean scenicSpotsBean;
    private int position;

    public ScenicSpotsBean getScenicSpotsBean() {
        return scenicSpotsBean;
    }

    public void setScenicSpotsBean(ScenicSpotsBean scenicSpotsBean) {
        this.scenicSpotsBean = scenicSpotsBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
