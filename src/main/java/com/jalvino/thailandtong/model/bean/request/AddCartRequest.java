/*
 * Request to add a product to the cart: it always sends obj_type 1 together with the given product
 * id and access token.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class AddCartRequest extends BaseRequestBean {

    /**
     * Declared here, this field hides the access_token inherited from BaseRequestBean, so toParams
     * sends the constructor's token.
     */
    private String access_token;
    private int obj_type;//	int	类型：0，包车游,1，产品
    private String obj_id;//	string	产品ID


    public AddCartRequest(String access_token, String obj_id) {
        this.access_token = access_token;
        this.obj_type = 1;
        this.obj_id = obj_id;

    }


    @Override
    public String toParams() {
        HashMap map = new HashMap();
        map.put("obj_id", obj_id);
        map.put("obj_type", obj_type + "");
        map.put("access_token", access_token);
        return TextUtil.mapToString(map);
    }
}
