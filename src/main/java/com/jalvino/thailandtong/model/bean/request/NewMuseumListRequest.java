/*
 * Paged museum list request filtered by city, province, country, category and zone, each given
 * through its own setter.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class NewMuseumListRequest extends BaseRequestBean {

    /**
     * Leaves page and page_size at 0 and every id null until they are set.
     */
    public NewMuseumListRequest() {

    }

    private int page;        //	页码
    private int page_size;   //	一页显示条数
    /**
     * The five filter ids are independent; nothing here requires or excludes any combination of
     * them.
     */
    private String city_id;
    private String province_id;
    private String country_id;
    private String cate_id;  //	分类ID
    private String zone_id; //	 分区ID


    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }
}
