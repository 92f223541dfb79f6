/*
 * Wraps the envelope from BaseResponseBean around a Result whose scenic field holds one
 * ScenicDetailBean; getResult and getScenic may each return null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 景点详情Bean
 */

public class ScenicDetailResponseBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private ScenicDetailBean scenic;

        public ScenicDetailBean getScenic() {
            return scenic;
        }
    }
}
