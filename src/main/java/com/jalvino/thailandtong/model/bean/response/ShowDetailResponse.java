/*
 * Response whose result is a ShowDetailBean, created up front so that getResult is non-null on a
 * constructor-built instance.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

public class ShowDetailResponse extends BaseResponse {
    private ShowDetailBean result= new ShowDetailBean();

    public ShowDetailBean getResult() {
        return result;
    }
}
