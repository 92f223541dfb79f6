/*
 * Holds tag search results as three public lists (city, scenic and country tags) inside a nested
 * Result.
 */
package com.zennovex.peng.model.bean.response;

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
     * Static nested, so it needs no enclosing response; its lists start null, and toString then
     * prints them as null.
     */
    public static  class Result implements Serializable{

        public List<CityTags> city_tags;
        public List<ScenicTags> scenic_tags;
        public List<CountryTags> country_tags;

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
