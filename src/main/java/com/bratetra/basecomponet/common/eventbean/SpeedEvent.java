/*
 * Event pairing a string id with a play speed.
 */
package com.bratetra.basecomponet.common.eventbean;

public class SpeedEvent {
    private String id;
    /**
     * Defaults to 0f until setSpeed is called, unlike AudioSpeedUtil, whose stored default is 1.0.
     */
    private float speed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
