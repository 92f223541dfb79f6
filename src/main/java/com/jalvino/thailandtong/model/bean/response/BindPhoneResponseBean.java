/*
 * Phone binding result: the bound number and a first-login flag, both read-only.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 绑定手机号的结果
 */
public class BindPhoneResponseBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private String telephone;
        private boolean is_first_login;

        public String getTelephone() {
            return telephone;
        }

        /**
         * Named getIs_first_login, after the field, rather than isIs_first_login.
         */
        public boolean getIs_first_login() {
            return is_first_login;
        }

    }
}
