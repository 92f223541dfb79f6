/*
 * Carries one int id, set by the poster and read by the receiver; it is 0 until setId runs.
 */
package com.jalvino.thailandtong.config.event;

/**
 * Asks the exhibit row with this id to start its download.
 */
public class AutoDownExhibitEvent {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
