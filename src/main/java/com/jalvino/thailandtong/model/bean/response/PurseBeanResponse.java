/*
 * Response whose result is one PurseBean; it has no default, so it may be null.
 */
package com.jalvino.thailandtong.model.bean.response;

public class PurseBeanResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean{

    private PurseBean result;

    public PurseBean getResult() {
        return result;
    }
}
