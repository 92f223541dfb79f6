/*
 * Serializable video record of plain strings: name, author, brief, a picture address and vod_url.
 * All stay null until set, and the class itself never reads them.
 */
package com.bratetra.basecomponet.showBigPhoto;

import java.io.Serializable;

public class VideoBean implements Serializable {
    private String name;
    private String author;
    private String brief;
    private String pic_url;
    private String vod_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }
}
