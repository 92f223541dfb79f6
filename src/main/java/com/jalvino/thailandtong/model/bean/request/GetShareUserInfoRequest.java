/*
 * Request carrying one share code, taken from the constructor's shareSessionKey argument; toParams
 * returns null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class GetShareUserInfoRequest extends BaseRequestBean {

    private String share_code;

    public GetShareUserInfoRequest(String shareSessionKey) {
        this.share_code = shareSessionKey;
    }

    @Override
    public String toParams() {
        return null;
    }
}
