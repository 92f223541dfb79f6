/*
 * Event with an update flag and a string type; both are unset (false/null) until set.
 */
package com.bratetra.basecomponet.common.eventbean;

public class MineNumEvent {
    private boolean isUpdate;
    private String type;

    /**
     * Uses the get prefix on a boolean, so serializers that follow the is-prefix rule may not see
     * it as a property.
     */
    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
