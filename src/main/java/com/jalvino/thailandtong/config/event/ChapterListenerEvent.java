/*
 * Holds one ChapterBean, written through setBean and null until then.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.response.ChapterBean;

/**
 * A chapter started playing.
 */
public class ChapterListenerEvent {

    private ChapterBean bean;

    public void setBean(ChapterBean bean) {
        this.bean = bean;
    }

}
