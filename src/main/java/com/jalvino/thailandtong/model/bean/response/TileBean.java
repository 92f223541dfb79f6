/*
 * Locates one map tile by scenic id, level, row and column, with url giving its image path; only
 * row and col can be changed afterwards.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 手绘地图瓦片：第 level 级的第 row 行、第 col 列，url 为离线包内的相对路径
 */
public class TileBean implements Serializable {

    private int scenic_id;
    private int level;
    private int row;
    private int col;
    /**
     * Has no setter, unlike row and col.
     */
    private String url;

    public int getScenic_id() {
        return scenic_id;
    }

    public int getLevel() {
        return level;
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

}
