/*
 * Holds a list of TypeListBean entries under result.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavTypeResponse extends BaseResponse {
    public Result getResult() {
        return result;
    }

    /**
     * result and its items list both start initialised, so getResult().getItems() yields an empty
     * list rather than null until something replaces them.
     */
    private Result result = new Result();

    public class Result implements  Serializable {

        public List<TypeListBean> getItems() {
            return items;
        }

        public  List<TypeListBean> items = new ArrayList<>();
    }
}
