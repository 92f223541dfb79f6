/*
 * Carries an access token and a price, set once in the constructor. Its toParams returns null, so
 * this bean yields no parameter text.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class CheckDiscountRequest extends BaseRequestBean{

    private String access_token;
    private String price;

    public CheckDiscountRequest (String access_token, String price){
        this.access_token     = access_token;
        this.price=price;
    }

    @Override
    public String toParams() {
        return null;
    }
}
