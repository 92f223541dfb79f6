/*
 * One play-list entry: its own id, a parentId, an audio url and an image url, kept as plain
 * Serializable fields. Being Serializable lets these entries travel inside a PlayingAudioList.
 */
package com.bratetra.basecomponet.audioPlayer;

import java.io.Serializable;

public class PlayingAudioBean implements Serializable {
    private int id;
    private int parentId;
    private String audioUrl;
    private String img_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
