/*
 * Comment list query built only through its constructors, with every value kept as text.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 评论列表
 */
public class CommentListRequest extends BaseRequestBean {

    /**
     * Declared here, so it hides the inherited access_token; both constructors write to this
     * field.
     */
    private String access_token;
    private String obj_id;
    private String type;
    private String page_size;
    private String page;

    /**
     * Short form: type, page_size and page stay null, so only the token and obj_id carry values.
     */
    public CommentListRequest(String access_token, String obj_id) {
        this.access_token = access_token;
        this.obj_id = obj_id;
    }

    public CommentListRequest(String access_token, String obj_id, String type, String page_size, String page) {
        this.access_token = access_token;
        this.obj_id = obj_id;
        this.type = type;
        this.page_size = page_size;
        this.page = page;
    }
}
