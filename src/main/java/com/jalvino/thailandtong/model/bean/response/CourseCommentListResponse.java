/*
 * Holds one page of course comments: result holds the CourseCommentBean items, a has_comment flag,
 * the comment count and an FmPagination.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.jalvino.thailandtong.model.bean.CourseCommentBean;
import com.bratetra.fmmodule.model.BaseResponse;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseCommentListResponse extends BaseResponse {
      /* "status": "ok",
                "result": {
                "items":[],
                "has_comment":"0"，"comment_count"：“0” }
                 "pagination": {
                    "page": 1,
                            "size": 20,
                            "total_pages": 1
                  }
        },*/

    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {
        public List<CourseCommentBean> items = new ArrayList<>();
        /**
         * These are ints that default to 0 when never set, so an unset count cannot be told apart
         * from zero.
         */
        int has_comment;
        int comment_count;
        /**
         * Not initialised, so getPagination returns null unless a reply sets it, whereas items
         * starts as an empty list.
         */
        private FmPagination pagination;

        public int getHas_comment() {
            return has_comment;
        }

        public int getComment_count() {
            return comment_count;
        }

        public FmPagination getPagination() {
            return pagination;
        }

        public List<CourseCommentBean> getItems() {
            return items;
        }
    }
}
