/*
 * Holds one recognition result as plain string properties: audio links and sizes, intro and share
 * texts, names, a set of scenic and spot ids, and a business code. Setters store values unchanged,
 * and most getters return them unchanged. The exceptions are the four id getters for scenic,
 * extend scenic, scenic spot and B-spot ids, which turn null or empty into "-1". Every field is a
 * String, so Java serialization, enabled by Serializable, writes the whole instance.
 */
package com.bratetra.aimodule;

import java.io.Serializable;

public class RecognizeResultBean implements Serializable {
    private String short_intro;                 //短简介
    /**
     * No default is applied here, so getAudio_url returns null until it is set, unlike the id
     * getters below.
     */
    private String audio_url;
    private String weibo_short_intro;           //新浪微博分享文字
    private String  name;                         //声音名称
    private String  intro;                      //简介
    private String extend_spot_id;             //外延景点id
    private String scenic_id;                   //景区id
    private String scenic_name;                 // 景区名称
    private String extend_scenic_id;            //外延景区id
    private String scenic_spot_id;              //景点id(针对智德动)
    private String scenic_bspot_id;             // Bspotid (针对智德动)
    private String preview_url;                 //预览地址
    private String audio_time_str;                 //声音播放时长
    /**
     * Kept as a String, so no numeric check is made. audio_size_str holds a separate display text,
     * and this class does not keep the two in step.
     */
    private String audio_size;		     		// 声音大小
    private String audio_size_str;		     	// 声音大小字面值
    private String is_purchased;		     	// 是否已购买

    private String biz_code;                    //业务码

    public String getShort_intro() {
        return short_intro;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getWeibo_short_intro() {
        return weibo_short_intro;
    }

    public void setWeibo_short_intro(String weibo_short_intro) {
        this.weibo_short_intro = weibo_short_intro;
    }

    public String getExtend_spot_id() {
        return extend_spot_id;
    }

    public void setExtend_spot_id(String extend_spot_id) {
        this.extend_spot_id = extend_spot_id;
    }

    public String getBiz_code() {
        return biz_code;
    }

    public void setBiz_code(String biz_code) {
        this.biz_code = biz_code;
    }

    /**
     * Null and "" both read back as "-1", so callers never get null from here. For example, after
     * setScenic_id("") this returns "-1", and after setScenic_id("12") it returns "12". A value of
     * "  " is not empty and is returned as is.
     */
    public String getScenic_id() {
        return (scenic_id==null||scenic_id.equals(""))?"-1":scenic_id;
    }

    /**
     * Stores the raw value; the "-1" substitution happens only on read, so the field itself may
     * still hold null or "".
     */
    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    /**
     * Same rule as getScenic_id: null or "" gives "-1", and any other value, even whitespace, is
     * returned unchanged.
     */
    public String getExtend_scenic_id() {
        return (extend_scenic_id==null||extend_scenic_id.equals(""))?"-1":extend_scenic_id;
    }
    public void setExtend_scenic_id(String extend_scenic_id) {
        this.extend_scenic_id = extend_scenic_id;
    }
    /**
     * Null or "" gives "-1"; any other value is returned as stored.
     */
    public String getScenic_spot_id() {
        return (scenic_spot_id==null||scenic_spot_id.equals(""))?"-1":scenic_spot_id;
    }

    public void setScenic_spot_id(String scenic_spot_id) {
        this.scenic_spot_id = scenic_spot_id;
    }

    /**
     * Null or "" gives "-1"; any other value is returned as stored.
     */
    public String getScenic_bspot_id() {
        return (scenic_bspot_id==null||scenic_bspot_id.equals(""))?"-1":scenic_bspot_id;
    }

    public void setScenic_bspot_id(String scenic_bspot_id) {
        this.scenic_bspot_id = scenic_bspot_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public String getAudio_time_str() {
        return audio_time_str;
    }

    public void setAudio_time_str(String audio_time_str) {
        this.audio_time_str = audio_time_str;
    }

    public String getAudio_size() {
        return audio_size;
    }

    public void setAudio_size(String audio_size) {
        this.audio_size = audio_size;
    }

    public String getAudio_size_str() {
        return audio_size_str;
    }

    public void setAudio_size_str(String audio_size_str) {
        this.audio_size_str = audio_size_str;
    }

    public String getIs_purchased() {
        return is_purchased;
    }

    public void setIs_purchased(String is_purchased) {
        this.is_purchased = is_purchased;
    }

}
