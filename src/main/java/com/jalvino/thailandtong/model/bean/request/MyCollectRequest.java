/*
 * Favourites query for one type, built through its constructors, with the page values kept as
 * text.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 某一类型的收藏列表
 */
public class MyCollectRequest extends BaseRequestBean {

    /**
     * Declared here, so it hides the inherited access_token; both constructors fill this field.
     */
    private String access_token;
    private String type_id;
    private String page;
    private String page_size;

    public MyCollectRequest(String access_token, String type_id, String page, String page_size) {
        this.access_token = access_token;
        this.type_id = type_id;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * Without paging values, page and page_size stay null.
     */
    public MyCollectRequest(String access_token, String type_id) {
        this.access_token = access_token;
        this.type_id = type_id;
    }
}
