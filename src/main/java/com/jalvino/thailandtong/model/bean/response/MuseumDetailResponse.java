/*
 * Wraps one scenic detail bean as the result of a base response; the bean starts empty, so
 * getResult returns an object rather than null unless the field is replaced.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

public class MuseumDetailResponse extends  BaseResponse {

    private ScenicDetailBean result = new ScenicDetailBean();

    public ScenicDetailBean getResult() {
        return result;
    }
}
