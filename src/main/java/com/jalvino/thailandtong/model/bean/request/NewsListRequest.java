/*
 * Paged news query holding only page and page_size, set through setters and 0 when left unset.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 资讯列表
 */
public class NewsListRequest extends BaseRequestBean {

    private int page;
    private int page_size;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

}
