/*
 * Wraps a result whose topic_list is a list of untyped Object entries; neither level exposes a
 * getter.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

import java.util.List;

public class TopicList extends BaseResponseBean {
    private Result result;

    public class Result extends BaseResponseBean {
        private List<Object> topic_list;
    }

}
