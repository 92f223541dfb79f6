/*
 * Serializable bean carrying an audio item's numeric id, name and URL, with plain getters, setters
 * and a readable string form.
 */
package com.bratetra.basecomponet.audioPlayer.audio;

import java.io.Serializable;

public class BaseAudioBean implements Serializable{
    /**
     * Protected rather than private, so subclasses can read and assign these fields directly; the
     * int id defaults to 0 until set.
     */
    protected int id;
    protected String audioName;
    protected String url;
    public int getId() {
        return id;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Name and URL are wrapped in single quotes; an unset one prints as null, e.g.
        // BaseAudioBean{id=0, audioName='null', url='null'}.
        return "BaseAudioBean{" +
                "id=" + id +
                ", audioName='" + audioName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
