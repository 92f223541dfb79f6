/*
 * Response whose result is a public list of GuiderBean entries, created empty so getResult returns
 * a list on a default-constructed object.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuiderListResponse extends BaseResponse implements Serializable {


    public List<GuiderBean> result = new ArrayList<>();

    public List<GuiderBean> getResult() {
        return result;
    }


}
