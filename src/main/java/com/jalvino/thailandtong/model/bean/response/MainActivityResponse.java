/*
 * Carries the home-page activity popup in its nested Result: an image address, a link and an
 * interval, with no setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 首页活动弹窗：图片、链接和弹出前等待的秒数
 */
public class MainActivityResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String activity_img_url;
        private String url;
        /**
         * Stays 0 unless filled in.
         */
        private int interval;

        public String getActivity_img_url() {
            return activity_img_url;
        }

        public String getUrl() {
            return url;
        }

        public int getInterval() {
            return interval;
        }

    }
}
