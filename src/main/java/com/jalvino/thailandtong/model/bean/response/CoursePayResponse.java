/*
 * Models the course payment reply as nested wrappers, and the prepayment data is reached by
 * getResult().getUnifiedorder().getResult().getPrepay_info(); any link after the first may be
 * null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 课程支付接口
 */

public class CoursePayResponse extends BaseResponseBean {
    /**
     * Starts as an empty Result, so getResult on a freshly constructed instance returns an object
     * whose unifiedorder is still null.
     */
    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        CoursePayInfoResponse unifiedorder;

        public CoursePayInfoResponse getUnifiedorder() {
            return unifiedorder;
        }

    }

    public static class CoursePayInfoResponse extends BaseResponseBean implements Serializable {
        PrePayInfoResult result;

        public PrePayInfoResult getResult() {
            return result;
        }
    }

    public static class PrePayInfoResult extends BaseResponseBean implements Serializable {
       PrePayInfo prepay_info;

        public PrePayInfo getPrepay_info() {
            return prepay_info;
        }
    }
}
