/*
 * Serializable set of share parameters: title, description, link, icon, audio and the identifiers
 * appid, chanel and tag_id. All are strings except is_product_miniprogram, an int that reads 0
 * when unset.
 */
package com.bratetra.basecomponet.umeng;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {
    private String title;
    private String desc;
    private String url;
    private String icon;
    private String audio;
    private String appid;
    /**
     * Spelled as it stands; the accessors use the same spelling, so a rename must cover all three.
     */
    private String chanel;
    /**
     * No meaning of its values is fixed here; unset it is 0, which callers can't tell apart from
     * an explicit 0.
     */
    private int is_product_miniprogram;
    private String tag_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getChanel() {
        return chanel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public int getIs_product_miniprogram() {
        return is_product_miniprogram;
    }

    public void setIs_product_miniprogram(int is_product_miniprogram) {
        this.is_product_miniprogram = is_product_miniprogram;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }
}
