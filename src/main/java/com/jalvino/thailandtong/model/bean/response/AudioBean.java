/*
 * Serializable audio entry with a URL, a language label and a count, plus playing-state flags and
 * an id that have no accessors here.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class AudioBean implements Serializable {
    private  String audio_url = "";
    /**
     * Read through getLabel, and printed under the key "label" by toString.
     */
    private  String lable;//语言： ENG_US  中文：简体 zh_SC 繁体zh_TW
    private String audio_count;

    private boolean is_playing;
    private boolean is_played=false;
    private boolean is_alert=false;
    private  int audio_id;

    public  String getLabel() {
        return lable;
    }



    public String getAudio_url() {
        // Stores "" back into the field on a null, so after setAudio_url(null) the next call
        // returns an empty string and leaves the field non-null.
        if(audio_url==null){
            audio_url="";
        }
        return audio_url;
    }


    public String getAudio_count() {
        return audio_count;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    @Override
    public String toString() {
        return "AudioBean{" +
                "label='" + lable + '\'' +
                ", audio_url='" + audio_url + '\'' +
                ", audio_count='" + audio_count + '\'' +
                '}';
    }

}
