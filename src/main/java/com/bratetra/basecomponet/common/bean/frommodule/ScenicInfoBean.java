/*
 * Holds one scenic detail record as a serializable bean: three int fields (id, scenic_id,
 * comments) and ten String fields, each with a plain getter and setter. Nothing is derived,
 * checked or converted, so whatever a caller or parser stores comes back unchanged, nulls
 * included, and toString lists every field with the strings in single quotes.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

/**
 * Implements Serializable; with only int and String fields, default Java serialization covers the
 * whole state.
 */
public class ScenicInfoBean implements Serializable {

    /**
     * id : 3
     * scenic_id : 10
     * comments : 10
     * recommend_play_time : 5小时
     * business_time : 周一至周日 AM9:15-PM13:15
     * create_time : 1458930252
     * update_time : 1458978933
     */
    /*路书详情对象id**/
    private int id;
    /*景点Id**/
    private int scenic_id;
    /*评论**/
    private int comments;
    /*推荐游玩时间**/
    private String recommend_play_time;
    /*营业时间**/
    private String business_time;
    /*交通线路**/
    private String traffic_line;
    /*创建时间**/
    private String create_time;
    /*更新时间**/
    private String update_time;
    /*温馨提示**/
    private String tips;
    /*大概展示的图片**/
    private String road_card_pic;
    /*大概展示的音频**/
    private String audio_time;
    /*音频id**/
    private String road_audio_id;
    /*地图对应id列表**/
    private String road_card_map_pic;


    /**
     * id is the detail record's own number, separate from scenic_id; both default to 0 until set.
     */
    public int getId() {
        return id;
    }

    public int getScenic_id() {
        return scenic_id;
    }

    public int getComments() {
        return comments;
    }

    public String getRecommend_play_time() {
        return recommend_play_time;
    }

    public String getBusiness_time() {
        return business_time;
    }

    public String getTraffic_line() {
        return traffic_line;
    }

    /**
     * create_time and update_time are Strings even though the sample above shows plain numbers
     * such as 1458930252, so any date arithmetic needs a parse by the caller.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getTips() {
        return tips;
    }

    public String getRoad_card_pic() {
        return road_card_pic;
    }

    public String getAudio_time() {
        return audio_time;
    }

    public String getRoad_audio_id() {
        return road_audio_id;
    }

    public String getRoad_card_map_pic() {
        return road_card_map_pic;
    }

    /**
     * Every setter stores its argument as given; no range, format or null check is made.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setRecommend_play_time(String recommend_play_time) {
        this.recommend_play_time = recommend_play_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public void setTraffic_line(String traffic_line) {
        this.traffic_line = traffic_line;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setRoad_card_pic(String road_card_pic) {
        this.road_card_pic = road_card_pic;
    }

    public void setAudio_time(String audio_time) {
        this.audio_time = audio_time;
    }

    public void setRoad_audio_id(String road_audio_id) {
        this.road_audio_id = road_audio_id;
    }

    public void setRoad_card_map_pic(String road_card_map_pic) {
        this.road_card_map_pic = road_card_map_pic;
    }

    @Override
    public String toString() {
        // A null String field prints as the word null inside the quotes, e.g. tips='null', while
        // the int fields print bare, e.g. id=3.
        return "ScenicInfoBean{" +
                "id=" + id +
                ", scenic_id=" + scenic_id +
                ", comments=" + comments +
                ", recommend_play_time='" + recommend_play_time + '\'' +
                ", business_time='" + business_time + '\'' +
                ", traffic_line='" + traffic_line + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", tips='" + tips + '\'' +
                ", road_card_pic='" + road_card_pic + '\'' +
                ", audio_time='" + audio_time + '\'' +
                ", road_audio_id='" + road_audio_id + '\'' +
                ", road_card_map_pic='" + road_card_map_pic + '\'' +
                '}';
    }
}
