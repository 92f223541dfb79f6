/*
 * Event whose only payload is a string type, null until set.
 */
package com.bratetra.basecomponet.common.eventbean;

public class UpdateEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
