/*
 * Models a course-list reply as one result holding two sections: a HotCourseResponse under course
 * and a TagsResponse under course_cate, each reached through a getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class CourseListResponse extends BaseResponseBean implements Serializable {
    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable{
        HotCourseResponse course;
        TagsResponse course_cate;

        public HotCourseResponse getCourse() {
            return course;
        }

        public TagsResponse getCourse_cate() {
            return course_cate;
        }
    }
}
