/*
 * Holds two paged lists, bowen_list and zhanlan_list, each a NewsListsResponse inside a Result
 * that starts non-null; the lists themselves stay null until assigned.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class NewsResponse extends BaseResponseBean implements Serializable {

    private Result result = new Result();

    public class Result implements Serializable{

        NewsListsResponse bowen_list;
        NewsListsResponse zhanlan_list;

        public NewsListsResponse getBowen_list() {
            return bowen_list;
        }

        public NewsListsResponse getZhanlan_list() {
            return zhanlan_list;
        }

    }
    public Result getResult() {
        return result;
    }


}
