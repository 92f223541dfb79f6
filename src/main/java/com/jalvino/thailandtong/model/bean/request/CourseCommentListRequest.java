/*
 * Paged query for one course's reviews, filled through setters. Unset page values stay 0 and an
 * unset id stays null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 课程评价列表
 */
public class CourseCommentListRequest extends BaseRequestBean {

    private int page;
    private int page_size;
    private String id;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setId(String id) {
        this.id = id;
    }

}
