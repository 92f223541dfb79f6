/*
 * Response bean whose result wraps one course comment list; the Result is created with the object,
 * so getResult returns that same instance unless the field is replaced.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.jalvino.thailandtong.model.bean.response.CourseCommentListResponse;

import java.io.Serializable;

public class CourseCommentResponse  extends BaseResponseBean implements Serializable{

    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        CourseCommentListResponse comment;

        public CourseCommentListResponse getComment() {
            return comment;
        }
    }
}
