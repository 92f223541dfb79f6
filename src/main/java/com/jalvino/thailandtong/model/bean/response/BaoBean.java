/*
 * Serializable record of one artwork entry: names in several languages, author, dynasty, museum,
 * narration audio, text, several image URLs with sizes as strings, tag lists, a scenic spot and a
 * country, plus per-user state of whether it is collected and its comment count. Most fields are
 * read-only through getters; only is_collect and comment_total have setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaoBean implements Serializable {
    //画作id
    String id;
    //画作名称
    String name;
    //回顾时间
    DateBean date;
    //作者
    String author;
    //标题
    String title;
    //内容
    String content;
    //语音url
    String audio_url;
    //语音播报时间
    String audio_time;
    //历史来源-朝代
    String dynasty;
    //博物馆名字
    String museum;
    //中文名称
    String zh_name;
    //英文名称
    String en_name;
    //时期、流派
    String faction;
    //材料
    String material;
    //参与节日
    String festival;
    //标签表
    List<PaintingTagBean> tag = new ArrayList<>();
    //标签
    List<PaintingTagBean> country_name2 = new ArrayList<>();
    /**
     * Like tag and imgs, the suffix-2 lists start as empty lists, so on a fresh instance their
     * getters return an empty list rather than null.
     */
    List<PaintingTagBean> theme2 = new ArrayList<>();
    List<PaintingTagBean> material2 = new ArrayList<>();
    List<PaintingTagBean> dynasty2 = new ArrayList<>();
    List<PaintingTagBean> faction2 = new ArrayList<>();

    //是否收藏
    int is_collect;

    //评论总数
    int comment_total;

    public List<PaintingTagBean> getCountry_name2() {
        return country_name2;
    }

    public List<PaintingTagBean> getTheme2() {
        return theme2;
    }

    public List<PaintingTagBean> getMaterial2() {
        return material2;
    }

    public List<PaintingTagBean> getDynasty2() {
        return dynasty2;
    }

    public List<PaintingTagBean> getFaction2() {
        return faction2;
    }

    public int getComment_total() {
        return comment_total;
    }

    /**
     * Overwrites the count held in this bean; nothing here recomputes it from comments.
     */
    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    //大图
    String big_img;
    //中图
    String middling_img;
    //小图
    String small_img;
    /**
     * cover_img has its own width and height pair, read through getCover_img_width and
     * getCover_img_height, separate from img_width and img_height.
     */
    String cover_img;
    /**
     * Widths and heights are strings, so callers must parse them before using them as numbers, and
     * a null or non-numeric value fails at that point.
     */
    String img_width;
    String img_height;
    String cover_img_width;
    String cover_img_height;
    List<PaintingImgBean> imgs = new ArrayList<>();

    /**
     * Unlike imgs, tiles has no initializer, so getTiles returns null when no tiles were set.
     */
    private List<TilesBean> tiles;
    //场景
    SimpleScenicBean scenic;
    //国家名称
    String country_name;

    /**
     * is_collect is held as an int flag, not a boolean.
     */
    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getId() {
        return id;
    }

    public List<TilesBean> getTiles() {
        return tiles;
    }

    public String getImg_width() {
        return img_width;
    }

    public String getImg_height() {
        return img_height;
    }

    public List<PaintingImgBean> getImgs() {
        return imgs;
    }

    public List<PaintingTagBean> getTag() {
        return tag;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getZh_name() {
        return zh_name;
    }

    public String getAudio_time() {
        return audio_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public DateBean getDate() {
        return date;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getTitle() {
        return title;
    }

    public String getMuseum() {
        return museum;
    }

    public String getMiddling_img() {
        return middling_img;
    }

    public String getCover_img_width() {
        return cover_img_width;
    }

    public String getCover_img_height() {
        return cover_img_height;
    }
}
