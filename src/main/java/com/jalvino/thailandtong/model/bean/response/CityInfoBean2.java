/*
 * Models the city list reply: result carries the hot cities and the cities grouped under index
 * keys, each group being a CityListInfoBean, in the shape of the sample reply kept on the class.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class CityInfoBean2 extends BaseResponseBean {
    /**
     * status : ok
     * result : {"hot_citys":[{"id":"721","name":"纽约","en_name":"Newyork","pingyin":"Niyu","pid":"17","level":"2","pic_key":null,"traffic_type":"","selected":false}],"sorted_city":[{"key":"A","value":[{"id":"53","name":"阿南","en_name":"","pingyin":"A","pid":"1","level":"2","pic_key":null,"traffic_type":"","selected":false}]}]}
     */

    private Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "";
    }

    public class Result implements Serializable {
        /**
         * Hot cities use the base component's CityBean, which is also the element type of each
         * group's value list in CityListInfoBean.
         */
        List<com.bratetra.basecomponet.common.bean.response.CityInfoBean.CityBean> hot_citys;
        List<CityListInfoBean> sorted_city;

        public List<CityListInfoBean> getSorted_city() {
            return sorted_city;
        }

        public List<com.bratetra.basecomponet.common.bean.response.CityInfoBean.CityBean> getHot_citys() {
            return hot_citys;
        }


    }

}
