/*
 * Describes one tile by the scenic_id it belongs to, a level, a row and col position, and the url
 * to fetch. All are Serializable fields with a getter and setter each. The code gives the values
 * no meaning of its own, so callers decide how level, row and col map to an image.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class TileBean implements Serializable {
    private int scenic_id;
    private int level;
    private int row;
    private int col;
    private String url;

    public int getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
