/*
 * Carries only an access token for the login activity query.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class CheckLoginActRequest extends BaseRequestBean {

    /**
     * Declaring access_token here hides the inherited field of that name, so the constructor fills
     * only this one.
     */
    private String access_token;

    public CheckLoginActRequest(String access_token) {
        this.access_token = access_token;
    }
}
