/*
 * Course list entry holding text values for id, album id, title, cover, buyer total, group flag,
 * brief, price type and price, plus a tags array. Every field except price has a setter, so a bean
 * can be built or edited locally.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

/**
 * 热门课程
 */
public class HotCourseBean implements Serializable {

    private String id;
    private String album_id;
    private String title;
    private String cover_img;
    /**
     * setTags stores the given array itself and getTags returns that same array, so a change
     * through either reference shows in both.
     */
    private String[] tags;
    /**
     * The buyer total is text, so it has to be parsed before any arithmetic.
     */
    private String history_buyer_total;
    /**
     * Also text, not a boolean.
     */
    private String has_groupon;
    private String short_brief;
    private String price_type;
    /**
     * Has no setter, so a bean filled only through setters keeps a null price.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getHistory_buyer_total() {
        return history_buyer_total;
    }

    public void setHistory_buyer_total(String history_buyer_total) {
        this.history_buyer_total = history_buyer_total;
    }

    public String getHas_groupon() {
        return has_groupon;
    }

    public void setHas_groupon(String has_groupon) {
        this.has_groupon = has_groupon;
    }

    public String getShort_brief() {
        return short_brief;
    }

    public void setShort_brief(String short_brief) {
        this.short_brief = short_brief;
    }

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public String getPrice() {
        return price;
    }

}
