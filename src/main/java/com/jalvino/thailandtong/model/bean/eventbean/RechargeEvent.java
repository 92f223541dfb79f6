/*
 * Event with a boxed recharge flag that starts as false, plus an out_trade_no string.
 */
package com.jalvino.thailandtong.model.bean.eventbean;

public class RechargeEvent {

    private Boolean isRecharge = false;

    public Boolean getIsRecharge() {
        return isRecharge;
    }

    /**
     * Accepts null, after which getIsRecharge returns null, and unboxing that in a condition
     * throws NullPointerException.
     */
    public void setIsRecharge(Boolean recharge) {
        isRecharge = recharge;
    }

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
