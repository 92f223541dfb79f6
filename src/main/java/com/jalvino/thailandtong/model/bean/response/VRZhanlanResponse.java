/*
 * Response whose result and result.items start as empty objects, not null. getResult().getItems()
 * can be read without a null check unless something later replaces them.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VRZhanlanResponse extends BaseResponse {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable{
        public List<VRZhanlanBean> items = new ArrayList<>();

        public List<VRZhanlanBean> getItems() {
            return items;
        }

        public  String title;
    }
}
