/*
 * Models a reply whose result holds the course list as TuanDetailBean entries; result and its list
 * both start initialised, so getResult().getCourse_list() is non-null until something replaces
 * them.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseListBean extends com.bratetra.basecomponet.umeng.BaseResponseBean implements Serializable {
    private Result result = new Result();
    public class Result implements Serializable {
        private List<TuanDetailBean>  course_list = new ArrayList<>();
        public List<TuanDetailBean> getCourse_list() {
            return course_list;
        }

    }

    public Result getResult() {
        return result;
    }


}
