/*
 * Carries only an access token, held in its own field, which hides the inherited one.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class CouponListRequest extends BaseRequestBean {

    private String access_token;

    public CouponListRequest(String access_token) {
        this.access_token = access_token;
    }
}
