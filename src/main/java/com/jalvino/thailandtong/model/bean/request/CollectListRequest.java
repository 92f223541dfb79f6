/*
 * Paged favourites query filled through setters. Unset page values read 0, and an unset type_id
 * stays null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 收藏列表，type_id 为收藏的类型
 */
public class CollectListRequest extends BaseRequestBean {

    private int page;
    private int page_size;
    private String type_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

}
