/*
 * Models a reply whose result holds a list of course categories as TagsBean items, exposed both as
 * a public field and through getItems; the list starts empty.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.fmmodule.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseCateResponse extends BaseResponse {
     /*    "status": "ok",
         "result": {
                 "course_cate": [
         {
             "id": "1",
                 "title": "\u7f8e\u98df"
         }
        ]
    },*/

    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {
        public List<TagsBean> items = new ArrayList<>();

        public List<TagsBean> getItems() {
            return items;
        }
    }
}
