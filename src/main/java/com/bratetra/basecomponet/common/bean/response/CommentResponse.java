/*
 * Extends BaseResponseBean with a result holding op_status, op_msg and a FmCommentItemBean. Result
 * has getters only, so its values can't be set through this class.
 */
package com.bratetra.basecomponet.common.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;

import java.io.Serializable;

public class CommentResponse extends BaseResponseBean {
    private Result result;

    /**
     * getResult may be null; callers should check it before reading these fields.
     */
    public static class Result implements Serializable {
        private String op_status;
        private String op_msg;
        private FmCommentItemBean comment;

        public String getOp_status() {
            return op_status;
        }

        public String getOp_msg() {
            return op_msg;
        }

        public FmCommentItemBean getComment() {
            return comment;
        }
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
