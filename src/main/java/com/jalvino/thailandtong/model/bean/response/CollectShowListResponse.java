/*
 * Holds one page of collected shows in the same shape as the other collect-list replies: ShowBean
 * items in data and an FmPagination for paging.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectShowListResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        ArrayList<ShowBean> data = new ArrayList<>();

        public ArrayList<ShowBean> getData() {
            return data;
        }

        /**
         * Unlike data, it has no initial value, so getPagination can return null.
         */
        private FmPagination pagination;

        public FmPagination getPagination() {
            return pagination;
        }

    }

}
