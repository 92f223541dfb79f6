/*
 * Response for a course list: Result holds the title both as plain text and as a TitlesBean, along
 * with a pagination object and a list of HotCourseBean items. result and its items list are
 * created at construction, so getResult and getItems return non-null on a default object, while
 * titles, title and pagination start null.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.common.bean.frommodule.TitlesBean;
import com.bratetra.fmmodule.model.BaseResponse;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotCourseResponse extends BaseResponse {

    private Result result = new Result();


    public class Result implements Serializable {

        public TitlesBean getTitles() {
            return titles;
        }

        private TitlesBean titles;

        public String getTitle() {
            return title;
        }

        public String title ;

        public FmPagination getPagination() {
            return pagination;
        }

        private FmPagination pagination;

        public List<HotCourseBean> getItems() {
            return items;
        }

        public List<HotCourseBean> items = new ArrayList<>();



    }

    public Result getResult() {
        return result;
    }
}
