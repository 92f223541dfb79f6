/*
 * Holds two comment lists in a Result that starts non-null: one in the field named index and one
 * in zhanlan_comment.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class NewCommentListResponse extends BaseResponseBean implements Serializable{
    private Result result = new Result();

    public static class Result implements Serializable{

        private CommentListBean index;
        private CommentListBean zhanlan_comment;

        public CommentListBean getComment_list() {
            // Returns the field named index, so a caller asking for the comment list gets that
            // section.
            return index;
        }

        public CommentListBean getZhanlan_comment() {
            return zhanlan_comment;
        }
    }

    public Result getResult() {
        return result;
    }
}
