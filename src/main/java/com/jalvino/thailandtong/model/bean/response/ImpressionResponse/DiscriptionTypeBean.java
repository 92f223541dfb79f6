/*
 * Holds one explanation-type label: the name is fixed at construction, and only the selection flag
 * changes afterwards.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import java.io.Serializable;

/**
 * 讲解类型，select 为是否选中
 */
public class DiscriptionTypeBean implements Serializable {

    private String typename;
    /**
     * Starts false, so every new label is unselected.
     */
    private boolean select;

    public DiscriptionTypeBean(String typename) {
        this.typename = typename;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
