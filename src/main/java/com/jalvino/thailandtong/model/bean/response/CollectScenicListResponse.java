/*
 * Holds one page of collected scenic spots: result pairs the CollectScenicBean items in data with
 * an FmPagination describing the paging.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.jalvino.thailandtong.model.bean.CollectScenicBean;
import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectScenicListResponse extends BaseResponseBean implements Serializable {
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {
        /**
         * Starts as an empty list, while pagination starts as null, so only getData is non-null on
         * a fresh Result.
         */
        ArrayList<CollectScenicBean> data = new ArrayList<>();
        private FmPagination pagination;

        public ArrayList<CollectScenicBean> getData() {
            return data;
        }

        public FmPagination getPagination() {
            return pagination;
        }

    }

}
