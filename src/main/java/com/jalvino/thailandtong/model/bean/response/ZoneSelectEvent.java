/*
 * Carries one selected zone string, set and read through plain accessors, with no other state.
 */
package com.jalvino.thailandtong.model.bean.response;

public class ZoneSelectEvent {
    String selectZone;

    public String getSelectZone() {
        return selectZone;
    }

    public void setSelectZone(String selectZone) {
        this.selectZone = selectZone;
    }
}
