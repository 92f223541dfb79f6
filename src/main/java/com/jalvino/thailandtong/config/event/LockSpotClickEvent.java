/*
 * Holds the ScenicDetailBean for the tapped locked spot; it is null until setScenicDetailBean
 * runs.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;

/**
 * A locked spot was tapped; the scenic screen offers the purchase.
 */
public class LockSpotClickEvent {

    private ScenicDetailBean scenicDetailBean;

    public ScenicDetailBean getScenicDetailBean() {
        return scenicDetailBean;
    }

    public void setScenicDetailBean(ScenicDetailBean scenicDetailBean) {
        this.scenicDetailBean = scenicDetailBean;
    }

}
