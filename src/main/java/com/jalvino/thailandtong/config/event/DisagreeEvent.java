/*
 * Carries one int, from; it is 0 unless set, which differs from the splash value 1.
 */
package com.jalvino.thailandtong.config.event;

/**
 * Posted when the user declines the privacy terms; from tells which screen opened the dialog (1 = splash).
 */
public class DisagreeEvent {

    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

}
