/*
 * Serializable response whose result pairs a course comment list with a TuanDetailResponse; result
 * starts non-null, while comment and detail stay null until filled.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class TuanResponse extends BaseResponseBean implements Serializable {
    private  Result    result   = new Result();

    public Result getResult() {
        return result;
    }

    /**
     * A static nested class, so it needs no enclosing TuanResponse and can be built or serialized
     * on its own.
     */
    public static class Result  implements Serializable {
        CourseCommentListResponse  comment;
        TuanDetailResponse    detail;

        public CourseCommentListResponse getComment() {
            return comment;
        }

        public TuanDetailResponse getDetail() {
            return detail;
        }
    }
}
