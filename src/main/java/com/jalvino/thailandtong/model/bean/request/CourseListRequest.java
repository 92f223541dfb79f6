/*
 * Paged course query filtered by cate_id and filled through setters. Unset page values stay 0 and
 * an unset category stays null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 课程列表
 */
public class CourseListRequest extends BaseRequestBean {

    private int page;
    private int page_size;
    private String cate_id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

}
