/*
 * Pairs an access token with a redemption code, both fixed by the constructor. The token goes into
 * a field declared here, which hides the inherited one.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 用兑换码换优惠券
 */
public class ExchangeCouponRequest extends BaseRequestBean {

    private String access_token;
    private String code;

    public ExchangeCouponRequest(String access_token, String code) {
        this.access_token = access_token;
        this.code = code;
    }
}
