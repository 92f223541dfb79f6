/*
 * Painting-list response whose eagerly created Result holds tag data, pagination and two BaoBean
 * lists named items and data. Both lists start empty. exhibition_tag_data and pagination have no
 * default, so their getters return null until something assigns them. Nothing in this class
 * assigns any field after construction.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaintingListResponse extends BaseResponseBean implements Serializable {

    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        PaintingTypeData exhibition_tag_data;

        private FmPagination pagination;

        private List<BaoBean> items=new ArrayList<>();

        private List<BaoBean> data=new ArrayList<>();

        public PaintingTypeData getExhibition_tag_data() {
            return exhibition_tag_data;
        }

        public List<BaoBean> getItems() {
            return items;
        }

        public List<BaoBean> getData() {
            return data;
        }

        public FmPagination getPagination() {
            return pagination;
        }
    }
}
