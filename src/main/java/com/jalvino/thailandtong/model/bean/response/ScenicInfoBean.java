/*
 * Holds practical information for one scenic area, such as play time, opening hours, traffic line,
 * tips, guide card picture, guide audio id, website and phone, as a serializable bean reached
 * through ScenicDetailBean.getInfo. Fields are read through getters, and only the road_card_pic,
 * road_audio_id and road_card_map_pic fields have setters.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class ScenicInfoBean implements Serializable {
    /**
     * id 1
     * scenic_id 1
     * comments 1
     * recommend_play_time "2-3"
     * business_time 10:00-18:00
     * traffic_line 西湖边上
     * create_time   2015
     * update_time   1516884062
     * tips  "<p>导览图<\/p>"
     * road_card_pic: "127600e8c1722faae77a712ff969a8df.jpg"
     * audio_time 493,  音频时长
     * road_audio_id 2175,  导览音频id
     * road_card_map_pic ""  导览地图
     */

    private int id;
    private int scenic_id;
    private int comments;
    /**
     * Kept as a string, so a range such as the sample "2-3" passes through unparsed.
     */
    private String recommend_play_time;
    private String business_time;
    private String traffic_line;
    private String create_time;
    /**
     * update_time is a string even though the sample shows a plain number, so any conversion to a
     * date is up to the caller.
     */
    private String update_time;
    /**
     * May carry HTML markup, as in the sample, so showing it as plain text would show the tags.
     */
    private String tips;
    private String road_card_pic;//导览图
    private String audio_time;
    /**
     * Held as a string though the sample shows a number; compare it as text or parse it before
     * numeric use.
     */
    private String road_audio_id;
    private String road_card_map_pic;
    private String website;
    private String tel;

    public String getTel() {
        return tel;
    }

    public String getWebsite() {
        return website;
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

    public String getTips() {
        return tips;
    }

    public String getRoad_card_pic() {
        return road_card_pic;
    }

    public String getRoad_audio_id() {
        return road_audio_id;
    }

    public String getRoad_card_map_pic() {
        return road_card_map_pic;
    }

    public void setRoad_card_pic(String road_card_pic) {
        this.road_card_pic = road_card_pic;
    }

    public void setRoad_audio_id(String road_audio_id) {
        this.road_audio_id = road_audio_id;
    }

    public void setRoad_card_map_pic(String road_card_map_pic) {
        this.road_card_map_pic = road_card_map_pic;
    }

    /**
     * Lists the sample-documented fields but not website or tel, so those two never appear in
     * output from this method.
     */
    @Override
    public String toString() {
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
