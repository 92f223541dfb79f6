/*
 * Holds one category tag with id, ttype, name and title, none of which has a setter; only the
 * select flag can change, and it starts false.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import java.io.Serializable;

/**
 * 分类标签（博物馆或展览的子菜单），select 为是否选中
 */
public class TypeSelect implements Serializable {

    private int id;
    private int ttype;
    private String name;
    private String title;
    private boolean select;

    public int getId() {
        return id;
    }

    public int getTtype() {
        return ttype;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
