/*
 * Response wrapper whose result holds a list of CountryEntity areas; the only constructor takes
 * that result, so there is no no-argument constructor.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.util.List;

public class HaveCityResponse extends BaseResponseBean {

    private Result result;

    public HaveCityResponse(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "HaveCityResponse{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class: creating one needs an existing response, as in response.new
     * Result(); its area list stays null until set.
     */
    public class Result {
        private List<CountryEntity> areas;

        public List<CountryEntity> getAreas() {
            return areas;
        }

        public void setAreas(List<CountryEntity> areas) {
            this.areas = areas;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "areas=" + areas +
                    '}';
        }
    }
}
