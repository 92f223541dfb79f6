/*
 * Response holding a list of banner beans; result and its items list both start initialized, so on
 * a fresh instance getResult().getItems() is an empty list rather than null.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerResponse extends BaseResponse {
    private Result result = new Result();

    public class Result implements Serializable{
        public List<BannerBean> items = new ArrayList<>();

        public List<BannerBean> getItems() {
            return items;
        }

    }
    public Result getResult() {
        return result;
    }
}
