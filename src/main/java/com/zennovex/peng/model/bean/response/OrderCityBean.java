/*
 * Holds a response whose Result groups three packages, single, country and city, each a
 * ResultScenic made of ScenicBean and CityEntity lists. The defaults make the outer Result and
 * each package's lists non-null, but not the packages themselves.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCityBean extends BaseResponseBean {
    /**
     * Starts as a new Result, so getResult() is non-null unless setResult(null) is called. Its
     * three package fields start as null, so getResult().getCity_package().getCitys() throws
     * NullPointerException when city_package was never set.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class ResultScenic implements Serializable {

        /**
         * All three lists start empty, so a ResultScenic whose payload omits a list still returns
         * an empty list rather than null; scenics and countrys both hold ScenicBean.
         */
        private List<ScenicBean> scenics = new ArrayList<>();
        private List<CityEntity> citys = new ArrayList<>();
        private List<ScenicBean> countrys = new ArrayList<>();

        public List<CityEntity> getCitys() {
            return citys;
        }

        public void setCitys(List<CityEntity> citys) {
            this.citys = citys;
        }

        public List<ScenicBean> getCountrys() {
            return countrys;
        }

        public void setCountrys(List<ScenicBean> countrys) {
            this.countrys = countrys;
        }

        public List<ScenicBean> getScenics() {
            return scenics;
        }

        public void setScenics(List<ScenicBean> scenics) {
            this.scenics = scenics;
        }
    }

    public static class Result implements Serializable {
        private ResultScenic single_package;
        private ResultScenic country_package;
        private ResultScenic city_package;

        public ResultScenic getCity_package() {
            return city_package;
        }

        public void setCity_package(ResultScenic city_package) {
            this.city_package = city_package;
        }

        public ResultScenic getCountry_package() {
            return country_package;
        }

        public void setCountry_package(ResultScenic country_package) {
            this.country_package = country_package;
        }

        public ResultScenic getSingle_package() {
            return single_package;
        }

        public void setSingle_package(ResultScenic single_package) {
            this.single_package = single_package;
        }
    }
}
