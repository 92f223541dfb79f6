/*
 * Models the course home page reply: result bundles a banner ad, the category list and several
 * course lists (hot, new, today and groupon_promotion), each reusing another reply type. The
 * object can go through an Android Parcel as the base reply fields followed by result, written as
 * one Java-serialized value. The Parcel constructor reads them back in that order.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/*{
    "status": "ok",
        "result": {
        "course_cate": [
        {
            "id": "1",
                "title": "美食"
        }
        ],
        "ad": {
        "id": "2",
                "img_key": "indexlun.jpg",
                "tile": "123",
                "web_cate": "banner_index"
    },
        "new_course": {
        "page": 1,
                "size": 20,
                "total_pages": 1,
                "items": []
    },
        "hot_course": {
        "page": 1,
                "size": 20,
                "total_pages": 1,
                "items": [
        {
            "cdate": "2018-02-08",
                "id": "1",
                "total_joiner": "1",
                "price": "39.00",
                "min_age": "",
                "max_age": ""
        },
        ]
    },
    "groupon_promotion": {
        "page": 1,
                "size": 20,
                "total_pages": 1,
                "items": []
    }
    }
}*/

public class CourseHomeResponse extends BaseResponseBean {
    /**
     * Not initialised, so getResult returns null for a bean built with the no-arg constructor;
     * writeSerializable and readSerializable carry a null result through a parcel as null.
     */
    private Result result;

    public Result getResult() {
        return result;
    }


    /**
     * Four of its fields share the HotCourseResponse type, and nested reply types are stored whole
     * rather than as just their payloads.
     */
    public static class Result implements Serializable {
        BannerResponse ad;
        HotCourseResponse groupon_promotion;
        CourseCateResponse course_cate;
        HotCourseResponse hot_course;
        HotCourseResponse today_course;
        HotCourseResponse new_course;

        public HotCourseResponse getToday_course() {
            return today_course;
        }

        public BannerResponse getAd() {
            return ad;
        }

        public HotCourseResponse getGroupon_promotion() {
            return groupon_promotion;
        }

        public CourseCateResponse getCourse_cate() {
            return course_cate;
        }

        public HotCourseResponse getNew_course() {
            return new_course;
        }

        public HotCourseResponse getHot_course() {
            return hot_course;
        }
    }

    public CourseHomeResponse() {
    }

    protected CourseHomeResponse(Parcel in) {
        super(in);
        this.result = (Result) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CourseHomeResponse> CREATOR = new Parcelable.Creator<CourseHomeResponse>() {
        @Override
        public CourseHomeResponse createFromParcel(Parcel source) {
            return new CourseHomeResponse(source);
        }

        @Override
        public CourseHomeResponse[] newArray(int size) {
            return new CourseHomeResponse[size];
        }
    };

}
