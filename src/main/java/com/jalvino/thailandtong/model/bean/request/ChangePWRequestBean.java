/*
 * Request carrying a Serializable Param with a telephone, a verification code, a new password and
 * a send type.
 */
package com.jalvino.thailandtong.model.bean.request;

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
        public int sendType = 1;// 	发送验证码类型:1手机，2邮箱

        /**
         * regist_pwd is stored as password; sendType replaces the default 1, so pass 1 for phone
         * or 2 for email, as the field note says.
         */
        public Param(String telephone, String verification, String regist_pwd, int sendType) {

            this.telephone = telephone;
            this.verification = verification;
            this.password = regist_pwd;
            this.sendType = sendType;

        }

    }

}
