/*
 * Captcha check: the code, the phone number and an optional type sit together in a nested param.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 校验短信验证码（JSON 提交）；type 要与发送验证码时的类型一致
 */
public class CheckCodeRequest extends BaseRequestBean {

    private Param param;

    public CheckCodeRequest(Param param) {
        this.param = param;
    }

    public static class Param {
        private String captcha;
        private String telephone;
        private int type;

        public Param(String captcha, String telephone) {
            this.captcha = captcha;
            this.telephone = telephone;
        }

        /**
         * Calls the two-argument form first and then sets type; with the two-argument form alone,
         * type stays 0.
         */
        public Param(String captcha, String telephone, int type) {
            this(captcha, telephone);
            this.type = type;
        }
    }
}
