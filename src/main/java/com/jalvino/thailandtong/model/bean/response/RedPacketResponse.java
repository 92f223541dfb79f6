/*
 * Carries one claimable red packet under result as a title and a code, both strings with no
 * setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 可领取的红包（兑换码）
 */
public class RedPacketResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String title;
        private String code;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

    }
}
