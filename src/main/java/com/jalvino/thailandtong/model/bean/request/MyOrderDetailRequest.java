/*
 * Order detail request keyed by order id, object id and trade number, together with an access
 * token.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class MyOrderDetailRequest extends BaseRequestBean {

    /**
     * The token goes into this class's own access_token field, not the inherited accessToken.
     */
    public MyOrderDetailRequest(String accessToken, String out_trade_no, String obj_id, String order_id) {
        this.access_token = accessToken;
        this.out_trade_no = out_trade_no;
        this.obj_id = obj_id;
        this.order_id = order_id;
    }

    private String order_id;
    private String obj_id;
    private String out_trade_no;
    private String access_token;

    @Override
    public String toParams() {
        return "";
    }
}
