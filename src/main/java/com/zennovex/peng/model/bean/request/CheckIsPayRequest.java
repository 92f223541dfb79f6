/*
 * Sends only an access token, under the key access_token, via TextUtil.mapToString.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class CheckIsPayRequest extends BaseRequestBean {
    private String access_token;

    public CheckIsPayRequest(String access_token){
        this.access_token=access_token;
    }

    /**
     * Leaves access_token null, and toParams then puts it into the map as a null value.
     */
    public CheckIsPayRequest(){

    }
    @Override
    public String toParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("access_token",access_token);
        return TextUtil.mapToString(params);
    }
}
