/*
 * Wraps one Param of account, image, nickname and type in a request bean; toParams returns null,
 * so the values are held only in the public param field.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.io.Serializable;

public class OtherRequestBean extends BaseRequestBean {

    public Param param;

    public OtherRequestBean(Param param){
        this.param=param;
    }

    public static class Param implements Serializable {

        public String account;
        public String img;
        public String nick;
        /**
         * Starts at 1 because the constructor takes no gender; only setGender or a direct write to
         * the field changes it.
         */
        public int gender=1;
        public int type;

        public Param(String account, String img, String nick,int type) {
            this.account = account;
            this.img = img;
            this.nick = nick;
            this.type=type;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

    }


    @Override
    public String toParams() {
        return null;
    }
}
