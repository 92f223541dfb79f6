/*
 * Text content plus an array of image strings; img_list has no default, so it may be null.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class PaintingTypeData implements Serializable {

    String content;
    String[] img_list;

    public String getContent() {
        return content;
    }

    public String[] getImg_list() {
        return img_list;
    }
}
