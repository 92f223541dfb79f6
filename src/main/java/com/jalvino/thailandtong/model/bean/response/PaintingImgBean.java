/*
 * Image entry with a full URL, a thumbnail URL and a selection flag; the flag is the only field
 * with a setter.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class PaintingImgBean implements Serializable {
    String img_url;
    String thumb_img;
    boolean isSelect;

    public String getThumb_img() {
        return thumb_img;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}
