/*
 * One payment channel, started with the order data string the server returns.
 */
package com.jalvino.thailandtong.presenter.pay;

/**
 * 一种支付方式：start 用服务器给出的订单信息拉起支付
 */
public interface IPay {

    void start(String orderInfo);
}
