/*
 * Sets or changes a password. The access token goes into the inherited accessToken field, and a
 * Param holds the account, the new password and the old password. toParams returns null. The
 * toString methods print the contents, with Param's text nested inside the outer one.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class CreatePasswordRequest extends BaseRequestBean {
    private Param param;


    public CreatePasswordRequest(String accessToken, Param param) {
        this.accessToken = accessToken;
        this.param = param;
    }

    public void setParam(Param param) {
        this.param = param;
    }


    @Override
    public String toString() {
        // Concatenation calls Param.toString, so output looks like
        // CreatePasswordRequest{param=Param{account='a', password='p', oldPassword='o'}}. A null
        // param prints as param=null.
        return "CreatePasswordRequest{" +
                "param=" + param +
                '}';
    }

    @Override
    public String toParams() {
        return null;
    }


    public static class Param {
        private String account;
        private String password;
        private String oldPassword;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        /**
         * Values are stored as given; a null oldPassword is kept as null, and nothing here checks
         * them.
         */
        public Param(String account, String password, String oldPassword) {
            this.account = account;
            this.password = password;
            this.oldPassword = oldPassword;
        }

        @Override
        public String toString() {
            // Every field is printed as it is, in single quotes, including both passwords.
            return "Param{" +
                    "account='" + account + '\'' +
                    ", password='" + password + '\'' +
                    ", oldPassword='" + oldPassword + '\'' +
                    '}';
        }
    }
}
