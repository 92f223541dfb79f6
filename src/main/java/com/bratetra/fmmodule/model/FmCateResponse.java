/*
 * Response for an FM category page. result holds banners, audio and album lists, pagination,
 * shared extras and a menus block of filter lists. Result and MenuList are inner, non-static
 * classes, so each instance belongs to an enclosing FmCateResponse. The extras type is borrowed
 * from FmMainResponse.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FmCateResponse extends BaseResponse {

    /**
     * Defaults to an empty Result, so its lists are non-null until replaced.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {


        /**
         * The three lists default to empty; pagination, extras and menus start as null.
         */
        private List<BannerBean> ad_info = new ArrayList<>();
        private List<FmAudioItemBean> audio_items = new ArrayList<>();
        private List<FmAlbumItemBean> album_items = new ArrayList<>();
        /**
         * The basecomponet FmPagination, as in the other FM replies.
         */
        private com.bratetra.basecomponet.audioPlayer.FmPagination pagination;
        /**
         * Same navigation bar and geo info type as the FM home page response.
         */
        public FmMainResponse.Extra extras;



        /**
         * Null until filled in, so callers of getMenus must check for null.
         */
        MenuList menus;


        public MenuList getMenus() {
            return menus;
        }

        public List<FmAudioItemBean> getAudio_items() {
            return audio_items;
        }

        public List<FmAlbumItemBean> getAlbum_items() {
            return album_items;
        }

        public List<BannerBean> getAd_info() {
            return ad_info;
        }

        public com.bratetra.basecomponet.audioPlayer.FmPagination getPagination() {
            return pagination;
        }

        public FmMainResponse.Extra getExtras() {
            return extras;
        }

    }

    /**
     * Each filter list starts as null rather than empty, so callers must check before iterating.
     */
    public class MenuList implements Serializable {
        private List<CateBean> cate_list;
        private List<CateBean> sort_list;
        private List<CateBean> type_list;
        private List<CateBean> city_list;
        private List<CateBean> country_list;

        public List<CateBean> getType_list() {
            return type_list;
        }

        public List<CateBean> getSort_list() {
            return sort_list;
        }

        public List<CateBean> getCate_list() {
            return cate_list;
        }

        public List<CateBean> getCity_list() {
            return city_list;
        }

        public List<CateBean> getCountry_list() {
            return country_list;
        }
    }

}
