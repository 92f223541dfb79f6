/*
 * Serializable holder for one entry's ids, name, intro texts, pictures, audio details, share data
 * and purchase flag. Four id getters return "-1" for a null or empty id, so they never return
 * null. Every other getter returns the raw field, which may be null.
 */
package com.bratetra.basecomponet.common.bean.response;

import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;
import java.util.ArrayList;

public class RecognizeResultBean implements Serializable {
    private String scenic_id;//景点puid
    private String scenic_name;//景点名称
    private String extend_scenic_id;//景点扩展Id
    private String scenic_spot_id;//景点Id
    private String scenic_bspot_id;//景点副Id
    private String name;//名称
    private String short_intro;
    private String intro;//介绍
    /**
     * Starts as an empty list, so getPics is non-null until setPics stores null. setPics keeps the
     * caller's list by assignment.
     */
    private ArrayList<PicBean> pics = new ArrayList<>();
    private String audio_url;
    private String extend_spot_id;//类型
    private String biz_code;
    private String preview_url;
    private String audio_time_str;
    private String audio_size;// 音频大小
    /**
     * Public, like is_museum_online, so both can be assigned directly. Java serialization of this
     * bean requires a non-null share_info and every PicBean in pics to be Serializable, or it
     * throws NotSerializableException.
     */
    public ShareInfoAll share_info;// 分享相关
    private String audio_size_str;
    private String is_purchased;//是否购买
    private String weibo_short_intro;
    /*是否为ar馆*/
    public String is_museum_online;
    int position;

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
     * Falls back only on null or "". For example, null gives "-1", "" gives "-1", "42" stays "42",
     * and a blank " " is not equal to "" and comes back unchanged.
     */
    public String getScenic_id() {
        if (scenic_id != null && !scenic_id.equals("")) {
            return scenic_id;
        } else return "-1";
    }

    /**
     * Stores null or "" exactly as given; the "-1" substitution happens only when reading.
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

    //扩展Id
    public String getExtend_scenic_id() {
        // Applies the same "-1" fallback as getScenic_id.
        if (extend_scenic_id != null && !extend_scenic_id.equals("")) {
            return extend_scenic_id;
        } else return "-1";
    }

    public void setExtend_scenic_id(String extend_scenic_id) {
        this.extend_scenic_id = extend_scenic_id;
    }

    /**
     * Applies the same fallback, so a caller cannot tell a missing id from a stored "-1".
     */
    public String getScenic_spot_id() {
        if (scenic_spot_id != null && !scenic_spot_id.equals("")) {
            return scenic_spot_id;
        } else return "-1";
    }

    public void setScenic_spot_id(String scenic_spot_id) {
        this.scenic_spot_id = scenic_spot_id;
    }

    /**
     * Applies the same fallback as the other three id getters.
     */
    public String getScenic_bspot_id() {
        if (scenic_bspot_id != null && !scenic_bspot_id.equals("")) {
            return scenic_bspot_id;
        } else return "-1";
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

    /**
     * Returned as stored, possibly null; unlike the id getters, no default is applied.
     */
    public String getIs_purchased() {
        return is_purchased;
    }

    public void setIs_purchased(String is_purchased) {
        this.is_purchased = is_purchased;
    }

    public ShareInfoAll getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfoAll share_info) {
        this.share_info = share_info;
    }

    /**
     * Returns the live list, so changes made by the caller alter this bean.
     */
    public ArrayList<PicBean> getPics() {
        return pics;
    }

    public void setPics(ArrayList<PicBean> pics) {
        this.pics = pics;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
    }
}
