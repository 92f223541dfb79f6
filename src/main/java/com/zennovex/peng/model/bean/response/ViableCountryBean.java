/*
 * Holds city and country lists under a Result: all and hot cities as HotCityBean, all countries as
 * SingleCountryBean, and hot countries as HotCountryBean.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class ViableCountryBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    /**
     * Has no initializer, so getResult returns null until setResult runs.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each Result holds a reference to an enclosing ViableCountryBean
     * and cannot be created without one; its four lists start null.
     */
    public class Result implements Serializable {

        private List<HotCityBean> all_citys;
        private List<SingleCountryBean> all_countrys;
        private List<HotCountryBean> hot_countrys;
        private List<HotCityBean> hot_citys;

        public List<HotCityBean> getAll_citys() {
            return all_citys;
        }

        public void setAll_citys(List<HotCityBean> all_citys) {
            this.all_citys = all_citys;
        }

        public List<SingleCountryBean> getAll_countrys() {
            return all_countrys;
        }

        public void setAll_countrys(List<SingleCountryBean> all_countrys) {
            this.all_countrys = all_countrys;
        }

        public List<HotCountryBean> getHot_countrys() {
            return hot_countrys;
        }

        public void setHot_countrys(List<HotCountryBean> hot_countrys) {
            this.hot_countrys = hot_countrys;
        }

        public List<HotCityBean> getHot_citys() {
            return hot_citys;
        }

        public void setHot_citys(List<HotCityBean> hot_citys) {
            this.hot_citys = hot_citys;
        }
    }
}
