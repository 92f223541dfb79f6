/*
 * Wraps one PurseBean as the response payload; getResult() returns null until it is set.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

public class PurseBeanResponse extends BaseResponseBean {
    private PurseBean result;

    public PurseBean getResult() {
        return result;
    }

    public void setResult(PurseBean result) {
        this.result = result;
    }
}
