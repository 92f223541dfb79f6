/*
 * Holds the tapped row's MuseumBean, its position and an index telling exhibition from museum
 * rows.
 */
package com.jalvino.thailandtong.config.event;

import com.bratetra.basecomponet.common.bean.response.MuseumBean;

/**
 * A museum (index 2) or exhibition (index 1) row was tapped.
 */
public class MuseamItemClickEvent {

    private MuseumBean bean;
    private int position;
    /**
     * Defaults to 0, which matches neither the exhibition value 1 nor the museum value 2.
     */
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
