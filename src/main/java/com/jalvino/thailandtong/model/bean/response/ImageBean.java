/*
 * Serializable holder of one image URL, read through getImg_url.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ImageBean implements Serializable {

    public String getImg_url() {
        return img_url;
    }



    private String img_url;

}
