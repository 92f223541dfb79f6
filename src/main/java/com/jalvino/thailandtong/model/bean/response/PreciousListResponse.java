/*
 * Wraps BroadCastPointBean items in an eagerly created Result whose list starts empty.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreciousListResponse extends BaseResponse {

    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    /**
     * This is a non-static inner class, so each Result keeps a hidden reference to its enclosing
     * response. It cannot be created without one.
     */
    public class Result implements Serializable {

        public List<BroadCastPointBean> items = new ArrayList<>();

        public List<BroadCastPointBean> getItems() {
            return items;
        }
    }
}
