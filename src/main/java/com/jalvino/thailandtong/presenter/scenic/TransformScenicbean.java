/*
 * Converts scenic response beans into ActivateScenicBean by copying fields one by one.
 * ScenicToActivate copies a list item and takes the country name from the first area.
 * ScenicDetailBeanToActivate copies a detail bean and may rebuild the area path from the country
 * and city names. ScenicToActivateList applies the list conversion to each element.
 */
package com.jalvino.thailandtong.presenter.scenic;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.AreaBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;

import java.util.ArrayList;
import java.util.List;

public class TransformScenicbean {

    public ActivateScenicBean ScenicToActivate(ScenicBean bean){

        ActivateScenicBean data = new ActivateScenicBean();
        data.setHas_pay(bean.getHas_pay());
        data.setId(bean.getId());
        data.setAudios(bean.getAudios());
        data.setIs_ai_available(bean.getIs_ai_available());

        data.setAudios_count(bean.getAudios_count());
        data.setName(bean.getName());
        data.setAreas(bean.getAreas());
        data.setAudios_count(bean.getAudios_count());
        data.setCate(bean.getCate());
        data.setIs_auto_nav(bean.getIs_auto_nav());
        data.setCity_id(bean.getCity_id());
        data.setPrice(bean.getPrice());
        data.setSpots_count(bean.getSpots_count());

        // The first area's name is used as the country name. With no areas, the country name is
        // not set.
        if(bean.getAreas() != null && bean.getAreas().size() > 0){
            data.setCountryName(bean.getAreas().get(0).getName());
        }

        data.setBuy_url(bean.getBuy_url());
        data.setEn_name(bean.getEn_name());
        data.setMap_type(bean.getMap_type());
        data.setIntro_pic_id(bean.getIntro_pic_id());
        data.setIs_museum_online(bean.getIs_museum_online());
        data.setIs_simple_scenic(bean.getIs_simple_scenic());
        data.setListen_count(bean.getListen_count());
        return data;
    }



    /**
     * Copies the detail fields, sets the country id only when a country is present, then decides
     * which areas to keep.
     */
    public ActivateScenicBean ScenicDetailBeanToActivate(ScenicDetailBean bean){


        ActivateScenicBean data = new ActivateScenicBean();
        data.setId(bean.getId());
        data.setName(bean.getName());
        data.setIntro(bean.getIntro());
        data.setAreas(bean.getAreas());
        data.setAudios(bean.getAudios());

        data.setCity_id(bean.getCity_id());
        data.setSpots_count(bean.getSpots_count());

        data.setEn_name(bean.getEn_name());
        data.setIntro_pic_id(bean.getIntro_pic_id());

        data.setTh_name(bean.getTh_name());

        data.setLat(bean.getLat());
        data.setLng(bean.getLng());


        data.setMap_type(bean.getMap_type());
        data.setIs_museum_online(bean.getIs_museum_online());
        data.setIs_simple_scenic(bean.getIs_simple_scenic());

        data.setPrice(bean.getPrice());
        data.setCate(bean.getCate());
        data.setHas_pay(bean.getHas_pay());

        // Without a country object, the country id stays at its default in ActivateScenicBean.
        if(bean.getCountry() != null){
            data.setCountryId(bean.getCountry().getId());
        }
        // More than one area keeps the server's list. Otherwise the list is rebuilt as country
        // name then city name, so one area with country "Thailand" and city "Bangkok" becomes the
        // names [Thailand, Bangkok].
        if(bean.getAreas() != null && bean.getAreas().size() > 1){
            data.setAreas(bean.getAreas());

        }else {
            List<AreaBean> beanList = new ArrayList<>();
            if(bean.getCountry() != null){
                AreaBean a1 = new AreaBean();
                a1.setName(bean.getCountry().getName());
                beanList.add(a1);
            }
            if(bean.getCity() != null){
                AreaBean a1 = new AreaBean();
                a1.setName(bean.getCity().getName());
                beanList.add(a1);
            }
            // If neither country nor city is present, the areas copied earlier are kept as they
            // were.
            if(beanList.size() > 0){
                data.setAreas(beanList);
            }
        }

        data.setIs_ai_available(bean.getIs_ai_available());

        return data;
    }

    /**
     * A null input gives an empty list, and output order matches input order.
     */
    public List<ActivateScenicBean> ScenicToActivateList(List<ScenicBean> list){
        List<ActivateScenicBean> dataList = new ArrayList<>();
        if(list == null){
            return dataList;
        }
        for(ScenicBean bean: list){
            dataList.add(ScenicToActivate(bean));
        }

        return dataList;
    }
}
