/*
 * Response whose result is a list of cart entries; result has no initializer, so it may be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class CartResponse extends BaseResponseBean {
    private List<CartBean> result;

    public List<CartBean> getResult() {
        return result;
    }
}
