/*
 * Holds one audio explanation as a serializable object: its name, intro, icon and audio addresses,
 * the broadcast, spot, scenic, parent and type ids, a favourite flag, a duration and a position.
 * The two constructors fill the descriptive fields. Parent id, duration and position stay 0 until
 * their setters run.
 */
package com.zennovex.peng.model.bean;

import java.io.Serializable;

public class ExplainAudioBean implements Serializable {
    private String name;
    private String intro;
    private String iconUrl;
    private String audioUrl;
    private int broadcastId;
    private int spotId;
    private int scenicId;
    private int parentId;
    private int type;
    private boolean isFavor=false;
    private int  duration;
    private int position;

    /**
     * Sets isFavor from its argument; the other constructor leaves it at its false default.
     */
    public ExplainAudioBean(int id, String name, String intro, String iconUrl, String audioUrl, int broadcastId, int spotId, int scenicId, int type, boolean isFavor) {
        this.name = name;
        this.intro = intro;
        this.iconUrl = iconUrl;
        this.audioUrl = audioUrl;
        this.broadcastId = broadcastId;
        this.spotId = spotId;
        this.scenicId=scenicId;
        this.type=type;
        this.isFavor=isFavor;
    }

    /**
     * Leaves isFavor false, as well as parentId, duration and position at 0.
     */
    public ExplainAudioBean(String name, String intro, String iconUrl, String audioUrl, int broadcastId, int spotId, int scenicId, int type) {
        this.name = name;
        this.intro = intro;
        this.iconUrl = iconUrl;
        this.audioUrl = audioUrl;
        this.broadcastId = broadcastId;
        this.spotId = spotId;
        this.scenicId=scenicId;
        this.type=type;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSpotId(int spotId) {
        this.spotId = spotId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIconUrl() {
        // Returns an empty string in place of null so callers can load or compare it without a
        // null check. getAudioUrl has no such guard and may return null.
        return iconUrl==null?"":iconUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public int getSpotId() {
        return spotId;
    }

    public int getScenicId() {
        return scenicId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
