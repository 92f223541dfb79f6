/*
 * Event object carrying one Boolean flag, false unless set. Passing null to the setter makes the
 * getter return null.
 */
package com.zennovex.peng.model.bean.eventbean;

public class RechargeEvent {
    private Boolean isRecharge=false;

    public Boolean getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(Boolean isRecharge) {
        this.isRecharge = isRecharge;
    }
}
