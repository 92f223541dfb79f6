// Stand-in for com.shizhefei.view.largeimage.Tile (LargeImage library, app's variant), written from
// its callers: one cell (1-based row and column) of a tiled picture and its image URL.
package com.shizhefei.view.largeimage;

public class Tile {

    private int row;
    private int col;
    private String imgurl;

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

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
