/*
 * Response whose nested Result holds items as a list of untyped Objects; the Result and its list
 * are created empty at construction.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotCountryResponse extends BaseResponse {
    private Result result = new Result();


    public class Result implements Serializable {
        public List<Object> items = new ArrayList<>();

    }
}
