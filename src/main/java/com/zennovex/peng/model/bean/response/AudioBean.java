/*
 * Serializable audio item with an id, a label, a url and a count, plus three flags set by callers:
 * playing, already played and alert. The url is kept non-null on read. The playback flags change
 * only through their setters.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

/**
 * 语言的bean
 */
public class AudioBean implements Serializable {

    private int audio_id;

    /**
     * Written by both setLable and setLabel; getLabel reads it.
     */
    private String lable;

    /**
     * Starts empty; setAudio_url may still store null, which getAudio_url then replaces with ""
     * and stores back, so that getter never returns null.
     */
    private String audio_url = "";

    private String audio_count;

    private boolean is_playing;

    private boolean is_played = false;

   private boolean is_alert=false;//是否是类型警告


    public void setAudio_id(int audio_id){
        this.audio_id=audio_id;
    }

    public void setLable(String lable){
        this.lable=lable;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public String getLabel() {
        return lable;
    }
    public boolean is_alert(){
        return is_alert;
    }

    public void setIs_alert(boolean is_alert) {
        this.is_alert = is_alert;
    }

    public String getAudio_url() {
        if (audio_url==null){
            audio_url="";
        }
        return audio_url;
    }

    public String getAudio_count() {
        return audio_count;
    }

    public void setLabel(String label) {
        this.lable = label;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setAudio_count(String audio_count) {
        this.audio_count = audio_count;
    }

    public boolean is_playing() {
        return is_playing;
    }
    
    public void setIs_played(boolean is_played) {
        this.is_played = is_played;
    }

    public boolean is_played() {
        return is_played;
    }
       

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
    }

    /**
     * Prints only label, url and count; the id and all three flags are left out, and the url is
     * read from the field, so it can print null.
     */
    @Override
    public String toString() {
        return "AudioBean{" +
                "label='" + lable + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", audio_count='" + audio_count + '\'' +
                '}';
    }
}
