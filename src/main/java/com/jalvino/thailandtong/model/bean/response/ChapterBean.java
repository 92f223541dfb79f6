/*
 * Holds one chapter of an album as read from a server reply, with scalar values kept as strings
 * exactly as sent, plus an image list and a selected flag that only this app sets and reads.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterBean implements Serializable {
   String album_id;
    String id;
    String title;
    String media_type;
    String media_url;
    String brief;
    String duration;//时长
    String is_trial;//是否是试听
    String clicks;//点击
    String audio_id;

    String audio_size;//音频文件大小

    public String getAudio_size() {
        return audio_size;
    }

    /**
     * Starts as an empty list, so getImgs returns a non-null list unless the field is later
     * overwritten with null.
     */
    private List<ImageBean> imgs = new ArrayList<>();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Client-side state that defaults to false; isSelected and setSelected are the only members
     * that touch it.
     */
    boolean selected = false;

    public String getBrief() {
        return brief;
    }

    public List<ImageBean> getImgs() {
        return imgs;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_trial() {
        return is_trial;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getDuration() {
        return duration;
    }

    public String getClicks() {
        return clicks;
    }


    public String getMedia_type() {
        return media_type;
    }
}
