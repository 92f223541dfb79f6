/*
 * Response wrapper whose result carries a list of activity entries and a list of cities; only the
 * activity list has a getter, while both lists appear in toString.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class ActivityListResponse extends BaseResponseBean {

    /**
     * Has no initializer, so getResult returns null unless the field has been filled.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ActivityListResponse{" +
                "result=" + result +
                '}';
    }

    public class Result implements Serializable {
        private List<ActivityEntity> tips;
        private List<CityEntity> all_citys;

        public List<ActivityEntity> getTips() {
            return tips;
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
