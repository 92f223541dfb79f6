/*
 * Pairs a Route with a checked flag that starts false, so each entry in the selection list carries
 * its own state.
 */
package com.jalvino.thailandtong.model.bean;

import com.jalvino.thailandtong.model.bean.response.Route;

/**
 * 路线选择列表的一项
 */
public class RouteWrapper {

    private Route route;
    private boolean checked;

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
