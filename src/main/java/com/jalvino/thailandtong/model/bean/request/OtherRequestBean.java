/*
 * Request carrying a Serializable Param of account, image, nickname and type; toParams returns
 * null.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

import java.io.Serializable;

public class OtherRequestBean extends BaseRequestBean {
    public Param param;

    public OtherRequestBean(Param param) {
        this.param = param;
    }

    @Override
    public String toParams() {
        return null;
    }

    /**
     * Fields are public; gender starts at 1 and the constructor does not set it, so it stays 1
     * unless the field is changed directly.
     */
    public static class Param implements Serializable {
        public String account;
        public String img;
        public String nick;
        public int type;
        public int gender = 1;

        public Param(String account, String img, String nick, int type) {
            this.account = account;
            this.img = img;
            this.nick = nick;
            this.type = type;
        }
    }
}
