/*
 * Holds an order id and a payment flag; the constructor sets only the flag, so the order id stays
 * null until setOrder_id is called.
 */
package com.bratetra.basecomponet.common.eventbean;

public class CourseOrderEvent {


    private String order_id;

    public String getOrder_id() {
        return order_id;
    }



    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public CourseOrderEvent(Boolean isPay) {
        this.isPay = isPay;
    }

    private Boolean isPay;

    public Boolean getPay() {
        return isPay;
    }

    public void setPay(Boolean pay) {
        isPay = pay;
    }
}
