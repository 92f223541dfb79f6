/*
 * Request body for posting a comment: the token goes into the inherited access_token field, while
 * obj_id, content and type travel together in the nested param.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 发表评论（JSON 提交）
 */
public class AddCommentRequest extends BaseRequestBean {

    private Param param;

    public AddCommentRequest(String access_token, Param param) {
        this.access_token = access_token;
        this.param = param;
    }

    /**
     * Its fields are private and have no setters, so the constructor is the only place they are
     * set.
     */
    public static class Param {
        private String obj_id;
        private String content;
        private int type;

        public Param(String obj_id, String content, int type) {
            this.obj_id = obj_id;
            this.content = content;
            this.type = type;
        }
    }
}
