/*
 * Response for a scenic listing. Its result holds scenic spots, banners, two city lists, scenic
 * points, goods, a tips flag, extras, FM channel fields and an FM album list. On an instance built
 * with its constructor, the response and its Result start non-null, and all four lists start
 * empty, so those getters return empty collections rather than null; the points, goods, extras and
 * album list start null. toString on the response prints errorCode and errorMsg from the base
 * bean, then the result.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.jalvino.thailandtong.model.bean.Good;
import com.bratetra.basecomponet.common.bean.response.Extra;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.fmmodule.model.FmAlbumResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SenicListBean   extends com.bratetra.basecomponet.umeng.BaseResponseBean implements Serializable{
    /**
     * Initialized here so that getResult returns non-null on a constructor-built instance.
     */
    private Result result=new Result();

    public Result getResult() {
        return result;
    }



    public static class Result implements Serializable {
        private List<ScenicBean> scenics=new ArrayList<>();
        private List<BannerBean> banners=new ArrayList<>();
        private List<CityEntity> all_citys =new ArrayList<>();
        private List<CityEntity> province_city =new ArrayList<>();
        private ScenicMapBean scenic_pois;
        private Good goods;



        private boolean has_tips;
        private Extra extras;
        private String  country_city;

        int is_fm_channel;
        String channel_img;
        String  channel_title;
        String  channel_title2;




        private FmAlbumResponse.FmAlbumResponseResult  fm_album_list;

        public FmAlbumResponse.FmAlbumResponseResult getFm_album_list() {
            return fm_album_list;
        }

        /**
         * Returns false when the payload did not set has_tips.
         */
        public boolean getHas_tips() {
            return has_tips;
        }

        public List<CityEntity> getAll_citys() {

            return all_citys;
        }
        public List<ScenicBean> getScenics() {
            return scenics;
        }

        public ScenicMapBean getScenic_pois() {
            return scenic_pois;
        }

        public Good getGoods() {
            return goods;
        }



        public List<CityEntity> getProvince_city() {
            return province_city;
        }



        /**
         * Requires scenics and banners to be non-null, since it calls toString on each directly;
         * it prints only those two and country_city.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "scenics=" + scenics.toString() +
                    ", banners=" + banners.toString() +
                    "country_city"+country_city+
                    '}';
        }
    }
    @Override
    public String toString() {
        return "errorCode==" + errorCode + "errorMsg==" + errorMsg + "SenicListBean{"+
                "result=" + result +
                '}';
    }
}
