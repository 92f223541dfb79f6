/*
 * An immutable coordinate pair: both fields are public and final and are set once by the
 * constructor with no range check.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

/**
 * A point (latitude, longitude) of a scenic area.
 */
public class Location implements Serializable {
    public final double lat;
    public final double lng;

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
