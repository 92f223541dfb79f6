/*
 * Response wrapper whose result holds a list of activity tips and a list of all cities.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityListResponse extends BaseResponseBean {


    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Prints the result through its own toString, which lists both collections.
     */
    @Override
    public String toString() {
        return "ActivityListResponse{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so each Result is bound to an enclosing response instance. Both
     * lists start empty, but the setters store null as given, and after that the getters return
     * null.
     */
    public class Result implements Serializable {
        private List<ActivityEntity> tips=new ArrayList<>();
        private List<CityEntity> all_citys=new ArrayList<>();

        public List<ActivityEntity> getTips() {
            return tips;
        }

        public void setTips(List<ActivityEntity> tips) {
            this.tips = tips;
        }

        public List<CityEntity> getAll_citys() {
            return all_citys;
        }

        public void setAll_citys(List<CityEntity> all_citys) {
            this.all_citys = all_citys;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "tips=" + tips +
                    ", all_citys=" + all_citys +
                    '}';
        }
    }
}
