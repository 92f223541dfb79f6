/*
 * Event object with one boolean, num, read and set through getNum and setNum; it starts as false.
 */
package com.jalvino.thailandtong.model.bean.eventbean;

public class CartUpdateEvent {

    /**
     * Whether the cart has items, i.e. whether the main screen shows the cart badge.
     */
    private boolean num;

    public boolean getNum() {
        return num;
    }

    public void setNum(boolean num) {
        this.num = num;
    }
}
