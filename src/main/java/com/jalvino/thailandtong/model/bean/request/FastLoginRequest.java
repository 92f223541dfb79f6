/*
 * Fast-login request holding OutId and its own AccessToken field.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class FastLoginRequest extends BaseRequestBean {

    String OutId;
    String AccessToken;

    /**
     * Writes this class's AccessToken field, not the base class's accessToken.
     */
    @Override
    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }
}
