/*
 * Carries the MuseumBean whose download finished; the bean stays null until setBean is called.
 */
package com.bratetra.basecomponet.download;

import com.bratetra.basecomponet.common.bean.response.MuseumBean;

public class DownloadCompleteEvent {
    private MuseumBean bean;

    public MuseumBean getBean() {
        return bean;
    }

    public void setBean(MuseumBean bean) {
        this.bean = bean;
    }
}
