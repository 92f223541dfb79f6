/*
 * Login activity response: result holds an image address and a target address, both read-only
 * strings.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 登录活动弹窗
 */
public class CheckLoginActResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String activity_image_url;
        private String url;

        public String getActivity_image_url() {
            return activity_image_url;
        }

        public String getUrl() {
            return url;
        }

    }
}
