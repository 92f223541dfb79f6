/*
 * Converts scenic data between three bean shapes by copying fields one at a time through getters
 * and setters: ActivateScenicBean to ScenicBean, ScenicBean to ActivateScenicBean, and
 * ScenicDetailBean to ActivateScenicBean. The list methods apply the single-item conversions
 * element by element and keep the input order. The class holds no state, so one instance can serve
 * any number of conversions. Each conversion copies a different set of fields, so a value can be
 * lost when a bean passes through more than one of them.
 */
package com.zennovex.peng.presenter.scenic;

import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;

import java.util.ArrayList;
import java.util.List;

public class TransformScenicbean {

    /**
     * //激活版取到的数据转换为景点bean
     *
     * @param activateScenicBean
     * @return
     */
    public ScenicBean ActivateToScenic(ActivateScenicBean activateScenicBean) {
        // Only the fields set below reach the new ScenicBean; has_pay and map_type are not copied
        // in this direction, whatever the source holds.
        ScenicBean bean = new ScenicBean();
        bean.setId(activateScenicBean.getId());
        bean.setName(activateScenicBean.getName());
        bean.setIs_auto_nav(activateScenicBean.getIs_auto_nav());
        bean.setIntro(activateScenicBean.getIntro());
        bean.setAreas(activateScenicBean.getAreas());
        bean.setAudios(activateScenicBean.getAudios());
        bean.setAudios_count(activateScenicBean.getAudios_count());
        bean.setCate(activateScenicBean.getCate());
        bean.setCate_id(activateScenicBean.getCate_id());
        bean.setPrice(activateScenicBean.getPrice());
        bean.setSpots_count(activateScenicBean.getSpots_count());
        bean.setCenter_point(activateScenicBean.getCenter_point());
        bean.setCity_id(activateScenicBean.getCity_id());
        bean.setBuy_url(activateScenicBean.getBuy_url());
        bean.setEn_name(activateScenicBean.getEn_name());
        bean.setIntro_pic_id(activateScenicBean.getIntro_pic_id());
        bean.setTh_name(activateScenicBean.getTh_name());
        bean.setLat(activateScenicBean.getLat());
        bean.setLng(activateScenicBean.getLng());
        return bean;
    }
    // 景点bean转换为激活版
    public ActivateScenicBean ScenicToActivate(ScenicBean bean){
        // intro, center_point, th_name, lat and lng are not copied here, so
        // ActivateToScenic(ScenicToActivate(b)) gives a ScenicBean holding the defaults of a new
        // bean for those fields.
        ActivateScenicBean activatescenicBean = new ActivateScenicBean();
        activatescenicBean.setHas_pay(bean.getHas_pay());
        activatescenicBean.setId(bean.getId());
        activatescenicBean.setAudios(bean.getAudios());
        activatescenicBean.setAudios_count(bean.getAudios_count());
        activatescenicBean.setName(bean.getName());
        activatescenicBean.setAreas(bean.getAreas());
        activatescenicBean.setAudios_count(bean.getAudios_count());
        activatescenicBean.setCate(bean.getCate());
        activatescenicBean.setIs_auto_nav(bean.getIs_auto_nav());
        activatescenicBean.setCity_id(bean.getCity_id());
        activatescenicBean.setPrice(bean.getPrice());
        activatescenicBean.setSpots_count(bean.getSpots_count());
        // The country name comes from the first entry of areas: for areas [A, B] it is A's name,
        // and a null or empty list leaves countryName unset.
        if (bean.getAreas()!=null && !bean.getAreas().isEmpty()){
            activatescenicBean.setCountryName(bean.getAreas().get(0).getName());
        }

        activatescenicBean.setBuy_url(bean.getBuy_url());
        activatescenicBean.setEn_name(bean.getEn_name());
        activatescenicBean.setMap_type(bean.getMap_type());
        activatescenicBean.setIntro_pic_id(bean.getIntro_pic_id());
        return activatescenicBean;
    };
    /**
     *
     * //将景点详情中的景点bean转换为激活版的景点bean
     * @param scenicBean
     * @return
     */
    public ActivateScenicBean ScenicDetailBeanToActivate(ScenicDetailBean scenicBean) {
        ActivateScenicBean bean = new ActivateScenicBean();
        bean.setId(scenicBean.getId());
        bean.setName(scenicBean.getName());
        bean.setIntro(scenicBean.getIntro());
        bean.setAreas(scenicBean.getAreas());
        bean.setAudios(scenicBean.getAudios());
        bean.setCity_id(scenicBean.getCity_id());
        // getCountry() must return a non-null value here; otherwise this line throws
        // NullPointerException and no bean is returned.
        bean.setCountryId(scenicBean.getCountry().getId());
        bean.setSpots_count(scenicBean.getSpots_count());
        bean.setEn_name(scenicBean.getEn_name());
        bean.setIntro_pic_id(scenicBean.getIntro_pic_id());
        bean.setTh_name(scenicBean.getTh_name());
        bean.setLat(scenicBean.getLat());
        bean.setLng(scenicBean.getLng());
        bean.setMap_type(scenicBean.getMap_type());
        return bean;
    }

    /**
     * list转换
     * @param scenics
     * @return
     */
    public List<ScenicBean> ActivateToScenicList(List<ActivateScenicBean> scenics) {

        // Never returns null: a null input yields an empty list, and otherwise the output has one
        // converted element per input element in the same order, so two inputs give two
        // ScenicBeans.
        List<ScenicBean> tempScenics = new ArrayList<>();
        if (scenics != null) {
            for (ActivateScenicBean scenic : scenics) {
                tempScenics.add(ActivateToScenic(scenic));
            }
        }
        return tempScenics;
    }
    /**
     * list转换
     * @param scenics
     * @return
     */
    public List<ActivateScenicBean> ScenicToActivateList(List<ScenicBean> scenics) {

        // Same contract as ActivateToScenicList in the other direction; a null element inside the
        // list throws NullPointerException in ScenicToActivate.
        List<ActivateScenicBean> tempScenics = new ArrayList<>();
        if (scenics != null) {
            for (ScenicBean scenic : scenics) {
                tempScenics.add(ScenicToActivate(scenic));
            }
        }
        return tempScenics;
    }

}
