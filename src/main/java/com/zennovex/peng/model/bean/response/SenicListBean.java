/*
 * Holds a scenic list response: the inherited error fields plus a Result with scenics, banners,
 * cities, a country-city string, an FM album result and a tips flag. Result starts as a new
 * instance and its three lists start empty, so reads succeed without null checks until a setter
 * stores null.
 */
package com.zennovex.peng.model.bean.response;

import com.bratetra.fmmodule.model.FmAlbumResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SenicListBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    /**
     * Non-null from construction; setResult(null) is stored as is, and toString then prints
     * result=null.
     */
    private Result result = new Result();

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Joins the inherited errorCode and errorMsg with no separators, e.g.
        // errorCode==0errorMsg==okSenicListBean{...}.
        return "errorCode==" + errorCode + "errorMsg==" + errorMsg
                + "SenicListBean{" +
                "result=" + result +
                '}';
    }

    public static class Result implements Serializable {

        private List<ScenicBean> scenics = new ArrayList<>();
        private List<com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean> banners = new ArrayList<>();
        private List<CityEntity> all_citys = new ArrayList<>();
        private String country_city;
        private FmAlbumResponse.FmAlbumResponseResult fm_album_list;
        /**
         * Defaults to false and is read through getHas_tips rather than an is-prefixed getter.
         */
        private boolean has_tips;

        public FmAlbumResponse.FmAlbumResponseResult getFm_album_list() {
            return fm_album_list;
        }

        public void setFm_album_list(FmAlbumResponse.FmAlbumResponseResult fm_album_list) {
            this.fm_album_list = fm_album_list;
        }

        public boolean getHas_tips() {
            return has_tips;
        }

        public void setHas_tips(boolean has_tips) {
            this.has_tips = has_tips;
        }

        public List<CityEntity> getAll_citys() {
            return all_citys;
        }

        public void setAll_citys(List<CityEntity> all_citys) {
            this.all_citys = all_citys;
        }

        public String getCountry_city() {
            return country_city;
        }

        public void setCountry_city(String country_city) {
            this.country_city = country_city;
        }

        public List<ScenicBean> getScenics() {
            return scenics;
        }

        public void setScenics(List<ScenicBean> scenics) {
            this.scenics = scenics;
        }

        public List<com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean> getBanners() {
            return banners;
        }

        public void setBanners(List<com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean> banners) {
            this.banners = banners;
        }

        @Override
        public String toString() {
            // Calls toString on scenics and banners directly, so a null list stored through a
            // setter makes this throw NullPointerException. country_city is appended without a
            // comma, e.g. banners=[]country_citynull.
            return "Result{" +
                    "scenics=" + scenics.toString() +
                    ", banners=" + banners.toString() + "country_city" + country_city +
                    '}';
        }

    }
}
