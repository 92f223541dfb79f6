/*
 * Carries a single recharge flag that starts false, so a fresh instance reports no recharge.
 */
package com.bratetra.basecomponet.common.eventbean;

/**
 * 作用:充值事件
 */

public class RechargeEvent {

    private Boolean isRecharge=false;

    public Boolean getIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(Boolean isRecharge) {
        this.isRecharge = isRecharge;
    }

}
