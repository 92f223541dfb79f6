/*
 * Wraps a list of news items in a Result whose list starts empty, so getItems returns an empty
 * list rather than null unless the field is reassigned.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsListResponse extends BaseResponse {

    private Result result = new Result();

    public class Result implements Serializable{

        public List<NewsBean> getItems() {
            return items;
        }

        public List<NewsBean> items = new ArrayList<>();
    }

    public Result getResult() {
        return result;
    }
}
