/*
 * Cities grouped by country: result is a list in which each entry pairs a country name with its
 * cities. All fields have getters only, so deserialization fills them.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 按国家分组的全部城市
 */
public class AllCityResponse extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String country_name;
        private List<CityEntity> citys;

        public String getCountry_name() {
            return country_name;
        }

        public List<CityEntity> getCitys() {
            return citys;
        }

    }
}
