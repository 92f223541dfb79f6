/*
 * Wraps the picked CitySimpleBean, which receivers use in place of the located position; it is
 * null until set.
 */
package com.jalvino.thailandtong.config.event;

import com.jalvino.thailandtong.model.bean.response.CitySimpleBean;

/**
 * A city was picked to stand in for the located position.
 */
public class SimulateLocationEvent {

    private CitySimpleBean citySimpleBean;

    public CitySimpleBean getCitySimpleBean() {
        return citySimpleBean;
    }

    public void setCitySimpleBean(CitySimpleBean citySimpleBean) {
        this.citySimpleBean = citySimpleBean;
    }

}
