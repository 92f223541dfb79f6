/*
 * Groups three package sections, city, country and single, each a ResultScenic that holds lists of
 * scenic spots, cities and countries. Every list in ResultScenic starts as an empty ArrayList, so
 * its getters return an empty list rather than null unless the field is replaced. The section
 * fields in Result have no initializer and can be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCityBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private Result result = new Result();

    public static class Result implements Serializable {
        private ResultScenic city_package;
        private ResultScenic country_package;
        private ResultScenic single_package;

        public ResultScenic getCity_package() {
            return city_package;
        }

        public ResultScenic getCountry_package() {
            return country_package;
        }

        public ResultScenic getSingle_package() {
            return single_package;
        }
    }

    public static class ResultScenic implements Serializable {
        private List<ScenicBean> scenics = new ArrayList<>();
        private List<CityEntity> citys = new ArrayList<>();
        private List<ScenicBean> countrys = new ArrayList<>();

        public List<CityEntity> getCitys() {
            return citys;
        }

        public List<ScenicBean> getCountrys() {
            return countrys;
        }

        public List<ScenicBean> getScenics() {
            return scenics;
        }
    }

    public Result getResult() {
        return this.result;
    }
}
