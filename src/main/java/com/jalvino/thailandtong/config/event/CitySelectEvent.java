/*
 * Carries the chosen CityBean with two flags saying where the choice came from.
 */
package com.jalvino.thailandtong.config.event;

import com.bratetra.basecomponet.common.bean.response.CityInfoBean;

/**
 * A city was chosen, either from the city list or from the located position.
 */
public class CitySelectEvent {

    private CityInfoBean.CityBean cityBean;
    /**
     * fromLocate and fromCity are set separately and both start false, so a receiver should check
     * each one itself.
     */
    private boolean fromLocate;
    private boolean fromCity;

    public CityInfoBean.CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityInfoBean.CityBean cityBean) {
        this.cityBean = cityBean;
    }

    public boolean isFromLocate() {
        return fromLocate;
    }

    public void setFromLocate(boolean fromLocate) {
        this.fromLocate = fromLocate;
    }

    public boolean isFromCity() {
        return fromCity;
    }

    public void setFromCity(boolean fromCity) {
        this.fromCity = fromCity;
    }

}
