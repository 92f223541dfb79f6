/*
 * Wraps an account and password (Params) for a login call, and Params.toString renders them as a
 * JSON object. The outer toParams serialises an empty map, so its result does not depend on the
 * held Params.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

/**
 * <p>
 * Description: 登陆请求
 */
public class LoginRequestBean extends BaseRequestBean {


    public LoginRequestBean(Params params) {
        this.param = params;
    }

    public void setParams(Params params) {
        this.param = params;
    }
    /**
     * 手机登陆
     * param{
     * account: 账号
     * password: 密码
     * }
     */
    private Params param;

    @Override
    public String toParams() {
        // Nothing is put in this map, so the result is whatever TextUtil.mapToString gives for an
        // empty map.
        HashMap<String, String> params = new HashMap<>();
        return TextUtil.mapToString(params);
    }


    public static class Params {

        private String account;

        private String password;

        public Params(String account, String password) {
            this.account = account;
            this.password = password;
        }

        /**
         * The text the login encrypts as the password field: the account and password as JSON.
         */
        @Override
        public String toString() {
            // Values are placed between the quotes as they are. A null account appears as the word
            // null inside the quotes, e.g. {"account":"null",...}.
            return "{\"account\":\"" + account + "\",\"password\":\"" + password + "\"}";
        }
    }
}
