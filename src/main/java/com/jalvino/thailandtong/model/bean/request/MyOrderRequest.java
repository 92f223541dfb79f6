/*
 * Order list query fixed by a single constructor: a token, a status string and int paging values.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 我的订单：status 为支付状态（"0" 未支付，"1" 已支付）
 */
public class MyOrderRequest extends BaseRequestBean {

    /**
     * Declared here, hiding the inherited access_token; the constructor writes to this field.
     */
    private String access_token;
    private String status;
    private int page;
    private int page_size;

    public MyOrderRequest(String access_token, String status, int page, int page_size) {
        this.access_token = access_token;
        this.status = status;
        this.page = page;
        this.page_size = page_size;
    }
}
