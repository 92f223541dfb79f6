/*
 * Purchase check response: result holds an int pay status and a price as text. A missing
 * pay_status reads as 0.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 是否已购买（pay_status 1 为已购买）
 */
public class CheckIsPayResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private int pay_status;
        private String price;

        public int getPay_status() {
            return pay_status;
        }

        public String getPrice() {
            return price;
        }

    }
}
