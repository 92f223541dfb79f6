/*
 * Response whose result lists TagsBean items; result and items both start non-null on a
 * constructor-built instance.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagsResponse extends BaseResponse {

    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    /**
     * An inner, non-static class, so each Result keeps a reference to its enclosing TagsResponse.
     */
    public class Result implements Serializable {
        public List<TagsBean> items = new ArrayList<>();

        public List<TagsBean> getItems() {
            return items;
        }


    }
}
