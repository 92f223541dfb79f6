/*
 * Serializable holder of a list of AreaZip; the list stays null until setArea_zips is called, so
 * readers must check for null.
 */
package com.bratetra.basecomponet.download.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZipInfoBean implements Serializable {
    private List<AreaZip> area_zips;

    public List<AreaZip> getArea_zips() {
        return area_zips;
    }

    public void setArea_zips(List<AreaZip> area_zips) {
        this.area_zips = area_zips;
    }
}
