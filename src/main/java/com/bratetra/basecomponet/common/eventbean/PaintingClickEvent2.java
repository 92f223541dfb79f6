/*
 * Event carrying a string id and an int from value; both are unset (0/null) until their setters
 * run.
 */
package com.bratetra.basecomponet.common.eventbean;

public class PaintingClickEvent2 {
    private int from;
    private String id;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
