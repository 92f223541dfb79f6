/*
 * Exposes a shared user's nickname and picture through two nested Serializable inner classes,
 * result and then info.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class GetShareUserInfoResponse extends com.bratetra.basecomponet.umeng.BaseResponseBean {


    private Result result;

    /**
     * Returns null until result is filled in, and getInfo() likewise until info is.
     */
    public Result getResult() {
        return result;
    }

    public class Result implements Serializable{

        private Info info;

        public Info getInfo() {
            return info;
        }

        public class Info implements Serializable{
            /**
             * uid is held but has no getter.
             */
            private String uid;
            private String nick_name;
            private String third_img;

            public String getNick_name() {
                return nick_name;
            }

            public String getThird_img() {
                return third_img;
            }
        }
    }
}
