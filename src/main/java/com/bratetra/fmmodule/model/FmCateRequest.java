/*
 * Holds the filters of one category-list query, which the caller sets one by one before the
 * request goes out. There are no getters and no checks, and any field that is never set keeps 0,
 * or null in the case of from.
 */
package com.bratetra.fmmodule.model;

/**
 * Query of the FM category list (fm/clist): the chosen type, sort, parent and sub category, place
 * and page; from tells the server which screen asks ("channel" or "clist").
 */
public class FmCateRequest extends BaseRequest {
    private int type;
    private int sort;
    /**
     * Both category ids stay 0 unless they are set.
     */
    private int pcid;
    private int scid;
    /**
     * Three place filters; a query may set any of them, and the ones left unset stay 0.
     */
    private int city_id;
    private int country_id;
    private int province_id;
    private String from;
    /**
     * page picks which page to fetch; page_size is how many entries fill one page.
     */
    private int page;
    private int page_size;

    public void setType(int type) {
        this.type = type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPcid(int pcid) {
        this.pcid = pcid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
