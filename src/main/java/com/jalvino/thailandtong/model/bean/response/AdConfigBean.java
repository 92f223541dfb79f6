/*
 * Serializable pair of an image URL and a jump string, read through two getters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class AdConfigBean implements Serializable{
    String img_url;
    String jump_str;

    public String getImg_url() {
        return img_url;
    }

    public String getJump_str() {
        return jump_str;
    }
}
