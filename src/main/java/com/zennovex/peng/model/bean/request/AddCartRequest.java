/*
 * Describes adding one scenic area to the cart. The scenic id becomes obj_id and obj_type is
 * fixed. toParams writes both, with the access token, into a map for TextUtil.mapToString.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class AddCartRequest extends BaseRequestBean {
    private String access_token;
    private int obj_type;
    private String obj_id;

    public AddCartRequest(String access_token,String scenicId){
        this.access_token=access_token;
        //目前只有景区一种类型
        this.obj_type=1;
        this.obj_id=scenicId;
    }

    @Override
    public String toParams() {
        HashMap<String,String> params=new HashMap<>();
        params.put("obj_id",obj_id);
        // Concatenating with an empty string gives the decimal text, here always "1".
        params.put("obj_type",""+obj_type);
        params.put("access_token",access_token);
        return TextUtil.mapToString(params);
    }
}
