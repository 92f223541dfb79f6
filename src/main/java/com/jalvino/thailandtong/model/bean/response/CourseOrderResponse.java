/*
 * Wraps one page of course orders: result pairs an FmPagination with the list of CourseOrderBean
 * items for that page.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.List;

public class CourseOrderResponse  extends BaseResponse {
    Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Result is an inner, non-static class, so each Result instance belongs to an enclosing
     * CourseOrderResponse instance.
     */
    public class Result  implements Serializable{
        private FmPagination pagination;
        private List<CourseOrderBean> items;

        public List<CourseOrderBean> getItems() {
            return items;
        }

        public FmPagination getPagination() {
            return pagination;
        }
    }


}
