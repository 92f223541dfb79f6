/*
 * Tag with an id and a name; only the name has a getter.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class PaintingTagBean implements Serializable {

    private String tag_id;
    private String name;

    public String getName() {
        return name;
    }
}
