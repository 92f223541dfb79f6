/*
 * Query for a paged item list, filtered by date, type and type_id and filled through setters. page
 * and page_size are ints, so they read 0 when unset, while the string filters stay null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 宝物（藏品）列表
 */
public class BaoListRequest extends BaseRequestBean {

    private String date;
    private String type;
    private String type_id;
    private int page;
    private int page_size;

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

}
