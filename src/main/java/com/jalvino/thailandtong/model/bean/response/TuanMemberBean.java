/*
 * Serializable buyer entry that holds a header image string and a nickname, read through getters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class TuanMemberBean implements Serializable {
    public String getHeader_img() {
        return header_img;
    }

    public String getNickname() {
        return nickname;
    }

    String  header_img;
    String nickname;
}
