/*
 * Pairs an access token, stored in the inherited accessToken field, with a Param holding code,
 * password and phone for binding a phone number. toParams serialises an empty map, so none of
 * these appear in its result.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;

import java.util.HashMap;

public class BindPhoneRequestBean extends BaseRequestBean {

    private Param param;
    public BindPhoneRequestBean(String accessToken, Param param) {
        this.accessToken = accessToken;
        this.param = param;
    }

    @Override
    public String toParams() {
        HashMap<String, String> params = new HashMap<>();
        return TextUtil.mapToString(params);
    }

    public static class Param {
        private String verification;
        private String password;
        private String telephone;
        /**
         * Preset on every instance; the constructor does not take it.
         */
        private String platfrom="Android";

        public Param(String verification, String password, String telephone) {
            this.verification = verification;
            this.password = password;
            this.telephone = telephone;
        }
    }
}
