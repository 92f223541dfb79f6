/*
 * Holds the MuseumBean to delete, with a row position and an index; both ints stay 0 unless their
 * setters run.
 */
package com.jalvino.thailandtong.config.event;

import com.bratetra.basecomponet.common.bean.response.MuseumBean;

/**
 * Asks to delete the downloaded exhibit.
 */
public class DeleteExhibitEvent {

    private MuseumBean bean;
    private int position;
    private int index;

    public MuseumBean getBean() {
        return bean;
    }

    public void setBean(MuseumBean bean) {
        this.bean = bean;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
