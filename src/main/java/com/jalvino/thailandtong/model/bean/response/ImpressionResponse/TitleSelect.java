/*
 * Holds a title label with a selection flag; both can be set, and select stays false until
 * setSelect is called.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import java.io.Serializable;

/**
 * 标题标签，select 为是否选中
 */
public class TitleSelect implements Serializable {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
