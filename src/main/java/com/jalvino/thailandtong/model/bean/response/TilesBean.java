/*
 * Serializable description of an image split into tiles: row and column counts of the grid, the
 * full image width and height, a save directory and the list of tiles.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class TilesBean implements Serializable {

    private int tiles_row;
    private int tiles_col;
    private int img_width;
    private int img_height;
    private String save_dir;
    private List<String> tiles_list;

    public int getTiles_row() {
        return tiles_row;
    }

    /**
     * Prints tiles_list first, then the grid size, the image size and save_dir, for logging.
     */
    @Override
    public String toString() {
        return "TilesBean{" +
                "tiles_list=" + tiles_list +
                ", tiles_row=" + tiles_row +
                ", tiles_col=" + tiles_col +
                ", img_width='" + img_width + '\'' +
                ", img_height='" + img_height + '\'' +
                ", save_dir='" + save_dir + '\'' +
                '}';
    }

    public int getTiles_col() {
        return tiles_col;
    }

    public int getImg_width() {
        return img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public String getSave_dir() {
        return save_dir;
    }


}
