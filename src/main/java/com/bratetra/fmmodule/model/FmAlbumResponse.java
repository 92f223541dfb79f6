/*
 * Response for an album list page, with menu entries, pagination and album items nested under
 * result.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.audioPlayer.FmPagination;
import com.bratetra.basecomponet.audioPlayer.MenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FmAlbumResponse extends BaseResponse {

    /**
     * Unlike the lists inside it, result has no default, so getResult returns null until it is
     * filled in.
     */
    private FmAlbumResponseResult result;

    public FmAlbumResponseResult getResult() {
        return result;
    }

    public static class FmAlbumResponseResult implements Serializable{
        /**
         * Both lists default to empty, while pagination starts as null.
         */
        private List<MenuItem> menu_list = new ArrayList<>();
        private FmPagination pagination;
        private List<FmAlbumItemBean> items = new ArrayList<>();

        public FmPagination getPagination() {
            return pagination;
        }

        public List<FmAlbumItemBean> getItems() {
            return items;
        }

        public List<MenuItem> getMenu_list() {
            return menu_list;
        }
    }

}
