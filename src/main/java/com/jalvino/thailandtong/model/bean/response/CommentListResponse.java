/*
 * Comment list response nested two levels deep: result, then its list of CommentsEntity.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private List<CommentsEntity> comments;

        public List<CommentsEntity> getComments() {
            return comments;
        }

    }
}
