/*
 * Response whose result carries a date string and a list of day groups, each a date with its own
 * entries; result and data start initialized, so a fresh instance returns an empty list.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaoListResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();



    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        String date;//(string, optional): 日期 ,
        private List<BaoListDataBean> data = new ArrayList<>();//(Array[博物馆每日回顾], optional): 当日内容列表

        public String getDate() {
            return date;
        }
        public List<BaoListDataBean> getData() {
            return data;
        }
    }
}
