/*
 * Converts between scenic bean types, and from listen records to album records, by creating a new
 * target bean and copying selected fields through getters and setters. It keeps no state, so one
 * instance can serve any number of conversions. The list methods call the single-item converters
 * in order and return a new list, which is empty when the input is null. Each direction copies a
 * different set of fields, so a round trip through ScenicToActivate and ActivateToScenic does not
 * restore every field.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import com.bratetra.basecomponet.download.bean.FmAlbumDBean;
import com.bratetra.basecomponet.download.bean.FmListenDBean;

import java.util.ArrayList;
import java.util.List;

public class TransformScenicbean {

    /**
     * ScenicBean's setters store the lists the source returns without copying, so the result
     * shares areas, cate and non-null audios with them. A null audios list leaves the new bean's
     * empty list in place. Fields not copied here, such as map_type and has_pay, keep ScenicBean's
     * defaults.
     */
    public ScenicBean ActivateToScenic(ActivateScenicBean mActivateScenicBean) {
        ScenicBean mScenicBean = new ScenicBean();
        mScenicBean.setId(mActivateScenicBean.getId());
        mScenicBean.setName(mActivateScenicBean.getName());
        mScenicBean.setIs_auto_nav(mActivateScenicBean.getIs_auto_nav());
        mScenicBean.setIntro(mActivateScenicBean.getIntro());
        mScenicBean.setAreas(mActivateScenicBean.getAreas());
        mScenicBean.setAudios(mActivateScenicBean.getAudios());
        mScenicBean.setAudios_count(mActivateScenicBean.getAudios_count());
        mScenicBean.setCate(mActivateScenicBean.getCate());
        mScenicBean.setCate_id(mActivateScenicBean.getCate_id());
        mScenicBean.setPrice(mActivateScenicBean.getPrice());
        mScenicBean.setSpots_count(mActivateScenicBean.getSpots_count());
        mScenicBean.setCenter_point(mActivateScenicBean.getCenter_point());
        mScenicBean.setCity_id(mActivateScenicBean.getCity_id());
        mScenicBean.setBuy_url(mActivateScenicBean.getBuy_url());
        mScenicBean.setEn_name(mActivateScenicBean.getEn_name());
        mScenicBean.setIntro_pic_id(mActivateScenicBean.getIntro_pic_id());
        mScenicBean.setTh_name(mActivateScenicBean.getTh_name());
        mScenicBean.setLat(mActivateScenicBean.getLat());
        mScenicBean.setLng(mActivateScenicBean.getLng());
        return  mScenicBean;
    }

    /**
     * lat, lng, intro, th_name, center_point and cate_id are not set on the result. Coordinates
     * and intro are lost if the result is later turned back into a ScenicBean.
     */
    public ActivateScenicBean ScenicToActivate(ScenicBean mScenicBean) {
        ActivateScenicBean mActivateScenicBean = new ActivateScenicBean();
        mActivateScenicBean.setHas_pay(mScenicBean.getHas_pay());
        mActivateScenicBean.setId(mScenicBean.getId());
        mActivateScenicBean.setAudios(mScenicBean.getAudios());
        mActivateScenicBean.setIs_ai_available(mScenicBean.getIs_ai_available());
        mActivateScenicBean.setAudios_count(mScenicBean.getAudios_count());
        mActivateScenicBean.setName(mScenicBean.getName());
        mActivateScenicBean.setAreas(mScenicBean.getAreas());
        mActivateScenicBean.setAudios_count(mScenicBean.getAudios_count());
        mActivateScenicBean.setCate(mScenicBean.getCate());
        mActivateScenicBean.setIs_auto_nav(mScenicBean.getIs_auto_nav());
        mActivateScenicBean.setCity_id(mScenicBean.getCity_id());
        mActivateScenicBean.setPrice(mScenicBean.getPrice());
        mActivateScenicBean.setSpots_count(mScenicBean.getSpots_count());
        // The country name is taken from the first area, and only when the area list is non-null
        // and non-empty. For example, areas [A, B] give A's name, while an empty list leaves
        // countryName unset.
        if (mScenicBean.getAreas() != null && !mScenicBean.getAreas().isEmpty()) {
            mActivateScenicBean.setCountryName(mScenicBean.getAreas().get(0).getName());
        }
        mActivateScenicBean.setBuy_url(mScenicBean.getBuy_url());
        mActivateScenicBean.setEn_name(mScenicBean.getEn_name());
        mActivateScenicBean.setMap_type(mScenicBean.getMap_type());
        mActivateScenicBean.setIntro_pic_id(mScenicBean.getIntro_pic_id());
        mActivateScenicBean.setIs_museum_online(mScenicBean.getIs_museum_online());
        mActivateScenicBean.setIs_simple_scenic(mScenicBean.getIs_simple_scenic());
        mActivateScenicBean.setListen_count(mScenicBean.getListen_count());

        return  mActivateScenicBean;
    }

    /**
     * getCountry() must be non-null, because its id is read directly; a missing country throws
     * NullPointerException. A country whose id was never set gives country id 0. audios is never
     * null here, because ScenicDetailBean.getAudios creates an empty list on demand.
     */
    public ActivateScenicBean ScenicDetailBeanToActivate(ScenicDetailBean mScenicDetailBean) {
        ActivateScenicBean mActivateScenicBean = new ActivateScenicBean();
        mActivateScenicBean.setId(mScenicDetailBean.getId());
        mActivateScenicBean.setName(mScenicDetailBean.getName());
        mActivateScenicBean.setIntro(mScenicDetailBean.getIntro());
        mActivateScenicBean.setAreas(mScenicDetailBean.getAreas());
        mActivateScenicBean.setAudios(mScenicDetailBean.getAudios());
        mActivateScenicBean.setCity_id(mScenicDetailBean.getCity_id());
        mActivateScenicBean.setCountryId(mScenicDetailBean.getCountry().getId());
        mActivateScenicBean.setSpots_count(mScenicDetailBean.getSpots_count());
        mActivateScenicBean.setEn_name(mScenicDetailBean.getEn_name());
        mActivateScenicBean.setIntro_pic_id(mScenicDetailBean.getIntro_pic_id());
        mActivateScenicBean.setTh_name(mScenicDetailBean.getTh_name());
        mActivateScenicBean.setLat(mScenicDetailBean.getLat());
        mActivateScenicBean.setLng(mScenicDetailBean.getLng());
        mActivateScenicBean.setMap_type(mScenicDetailBean.getMap_type());
        return  mActivateScenicBean;
    }

    /**
     * Returns a new list with one converted bean per input element, in the same order. A null
     * input gives an empty list, not null.
     */
    public List<ScenicBean> ActivateToScenicList(List<ActivateScenicBean> list) {
        List<ScenicBean> mlist = new ArrayList<>();
        if (list == null) {
            return mlist;
        }
        for (ActivateScenicBean mActivateScenicBean : list
                ) {
            mlist.add(ActivateToScenic(mActivateScenicBean));
        }
        return mlist;
    }

    /**
     * Same pattern as ActivateToScenicList in the opposite direction: a new list in input order,
     * empty for null input.
     */
    public List<ActivateScenicBean> ScenicToActivateList(List<ScenicBean> list) {
        List<ActivateScenicBean> mlist = new ArrayList<>();
        if (list == null) {
            return mlist;
        }
        for (ScenicBean mScenicBean : list
                ) {
            mlist.add(ScenicToActivate(mScenicBean));
        }
        return mlist;
    }

    public List<FmAlbumDBean> ListenToAlbumList(List<FmListenDBean> list) {
        List<FmAlbumDBean> mlist = new ArrayList<>();
        if (list == null) {
            return mlist;
        }
        for (FmListenDBean mFmListenDBean : list
                ) {
            mlist.add(ListenToAlbum(mFmListenDBean));
        }
        return mlist;
    }

    /**
     * The album id is set to 0 for every converted record. The listen id, title, downloaded size,
     * downloaded count and cdate are copied from the listen record.
     */
    public FmAlbumDBean ListenToAlbum(FmListenDBean mFmListenDBean) {
        FmAlbumDBean mFmAlbumDBean = new FmAlbumDBean();
        mFmAlbumDBean.setAlbumId(0);
        mFmAlbumDBean.setListenId(mFmListenDBean.getListenId());
        mFmAlbumDBean.setTitle(mFmListenDBean.getTitle());
        mFmAlbumDBean.setDownloadedMb(mFmListenDBean.getDownloadedMb());
        mFmAlbumDBean.setDownloadedNum(mFmListenDBean.getDownloadedNum());
        mFmAlbumDBean.setCdate(mFmListenDBean.getCdate());
        return mFmAlbumDBean;
    }
}
