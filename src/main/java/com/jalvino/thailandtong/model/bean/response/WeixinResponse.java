/*
 * Wraps an order reply whose result is a PrePayInfo, adding no fields of its own.
 */
package com.jalvino.thailandtong.model.bean.response;

/**
 * 下单结果：微信预支付参数，或 sign 里的支付宝订单串（见 PrePayInfo）
 */
public class WeixinResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result extends PrePayInfo {
    }
}
