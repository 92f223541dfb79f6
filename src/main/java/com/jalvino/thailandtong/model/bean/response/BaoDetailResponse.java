/*
 * Wraps one artwork entry in two layers, reached as getResult().getDetail().getResult(); only the
 * outer result is initialized, so detail and the entry may be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class BaoDetailResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();


    public static class Result implements Serializable {
        Detail detail;

        public Detail getDetail() {
            return detail;
        }
    }

    public static class Detail implements Serializable{
        BaoBean result;

        public BaoBean getResult() {
            return result;
        }
    }

    public Result getResult() {
        return result;
    }

}
