/*
 * Holds three tag lists, for cities, scenic spots and countries, under result, with toString
 * methods that print each list; the elements are untyped Objects, so callers must cast them.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class SearchTagsResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {


    public Result result;

    @Override
    public String toString() {
        return "SearchTagsResponse{" +
                "result=" + result +
                '}';
    }

    /**
     * Serializable, so serializing it needs Serializable elements in all three lists.
     */
    public static class Result implements Serializable {
        public List<Object> city_tags;
        public List<Object> scenic_tags;
        public List<Object> country_tags;

        @Override
        public String toString() {
            return "Result{" +
                    "city_tags=" + city_tags +
                    ", scenic_tags=" + scenic_tags +
                    ", country_tags=" + country_tags +
                    '}';
        }
    }
}
