/*
 * Request parameters for a paged list, fixed at construction: country and city ids, a keyword, the
 * page number and page size, with no getters or setters.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 攻略列表
 */
public class ActivityListRequest extends BaseRequestBean {

    private int country_id;
    private int city_id;
    private String keyword;
    private int page;
    private int page_size;

    public ActivityListRequest(int country_id, int city_id, String keyword, int page, int page_size) {
        this.country_id = country_id;
        this.city_id = city_id;
        this.keyword = keyword;
        this.page = page;
        this.page_size = page_size;
    }
}
