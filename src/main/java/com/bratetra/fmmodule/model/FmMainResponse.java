/*
 * Response for the FM home page. result bundles banners, menus, vote info, category blocks and
 * several promoted audio, video, geo and album lists. Each promoted list is a ResultList or
 * ResultAlbumList carrying its own code, msg and success fields with a data block of items. Extra
 * carries the navigation bar text and the current city. Every nested class is an inner, non-static
 * Serializable class, and FmCateResponse reuses Extra.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.MenuItem;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FmMainResponse extends BaseResponse {

    /**
     * Defaults to an empty Result, so the three top lists are empty rather than null until
     * replaced.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {

        private List<BannerBean> ad_info = new ArrayList<>();
        /**
         * Each category block is a ResultListData, which carries an id and title along with its
         * items.
         */
        private List<ResultListData> promote_by_cate_list = new ArrayList<>();
        private List<MenuItem> menu_list = new ArrayList<>();
        private VoteInfoBean vote_info;
        /**
         * The promoted blocks and extras have no defaults and start as null; recently_audio_list
         * has no getter and is read through the public field.
         */
        public ResultList recently_audio_list;
        public ResultList promote_audio_list;



        public ResultList promote_video_list;
        public ResultList promote_by_geo_list;
        public ResultAlbumList promote_album_list;
        public Extra extras;

        public VoteInfoBean getVote_info() {
            return vote_info;
        }

        public List<MenuItem> getMenu_list() {
            return menu_list;
        }





        public List<BannerBean> getAd_info() {
            return ad_info;
        }



        public ResultList getPromote_audio_list() {
            return promote_audio_list;
        }




        public ResultAlbumList getPromote_album_list() {
            return promote_album_list;
        }

        public List<ResultListData> getPromote_by_cate_list() {
            return promote_by_cate_list;
        }


        public Extra getExtras() {
            return extras;
        }

        public ResultList getPromote_by_geo_list() {
            return promote_by_geo_list;
        }





        public ResultList getPromote_video_list() {
            return promote_video_list;
        }
    }


    public class ResultAlbumList implements Serializable {
        /**
         * Status fields for this block, with no getters; only data is exposed.
         */
        private int code;
        private String msg;
        private boolean success;
        private ResultAlbumListData data;

        public ResultAlbumListData getData() {
            return data;
        }


    }

    public class ResultList implements Serializable {
        /**
         * Status fields for this block, with no getters; only data is exposed.
         */
        private int code;
        private String msg;
        private boolean success;
        private ResultListData data;

        public ResultListData getData() {
            return data;
        }


    }

    public class ResultAlbumListData implements Serializable {
        private List<FmAlbumItemBean> items;

        public List<FmAlbumItemBean> getItems() {
            return items;
        }
    }

    public class ResultListData implements Serializable {
        private List<FmAudioItemBean> items;
        String id;
        public String getTitle() {
            return title;
        }

        String title;

        public String getId() {
            return id;
        }

        public List<FmAudioItemBean> getItems() {
            return items;
        }


    }

    public class Extra implements Serializable {
        /**
         * Both fields start as null, so getNavigation_bar and getGeo_info can return null.
         */
        Info navigation_bar;

        public GeoInfo getGeo_info() {
            return geo_info;
        }

        GeoInfo geo_info;

        public Info getNavigation_bar() {
            return navigation_bar;
        }


    }

    public class Info implements Serializable {
        String text;

        public String getText() {
            return text;
        }
    }

    public class GeoInfo implements Serializable{
        String city_name;
        /**
         * The city id is kept as a String, not a number.
         */
        String city_id;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
