/*
 * Response wrapper whose result is a list of CartBean entries, null until set.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class CartResponse extends BaseResponseBean {
    private List<CartBean> result;

    public List<CartBean> getResult() {
        return result;
    }

    public void setResult(List<CartBean> result) {
        this.result = result;
    }
}
