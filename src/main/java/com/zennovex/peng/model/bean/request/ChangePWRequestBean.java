/*
 * Holds the phone, verification code and new password for a password change in a public,
 * Serializable Param. toParams returns null, so the data travels only through the fields.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.io.Serializable;

public class ChangePWRequestBean extends BaseRequestBean {
    public Param param;

    public ChangePWRequestBean(Param param) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class Param implements Serializable {
        public String telephone;
        public String verification;
        public String password;
        /**
         * Stays 1 when the three-argument constructor is used; only the four-argument one replaces
         * it.
         */
        public int sendType = 1;

        public Param(String telephone, String verification, String password) {
            this.telephone = telephone;
            this.verification = verification;
            this.password = password;
        }
        /**
         * Same as the three-argument form but also sets sendType; for example, passing 2 overrides
         * the default 1.
         */
        public Param(String telephone, String verification, String password,int sendType) {
            this.telephone = telephone;
            this.verification = verification;
            this.password = password;
            this.sendType = sendType;

        }

    }

}
