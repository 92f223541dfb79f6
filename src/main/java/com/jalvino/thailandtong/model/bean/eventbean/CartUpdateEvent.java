package com.jalvino.thailandtong.model.bean.eventbean;

public class CartUpdateEvent {

    public String getNum() {
        throw null;
    }
}
