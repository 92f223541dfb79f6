/*
 * Serializable response whose result is a TuanDetailBean, created up front so that getResult is
 * non-null on a constructor-built instance.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class TuanDetailResponse extends BaseResponseBean implements Serializable {
    private TuanDetailBean result= new TuanDetailBean();

    public TuanDetailBean getResult() {
        return result;
    }
}
