/*
 * Holds one news item with a main picture, a name, audio and a page URL, plus an id and a writer
 * that have no getters; it is Serializable only, not parcelable.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class NewsBean implements Serializable {
        String main_pic;
    String name;
    String audio;

    public String getMain_pic() {
        return main_pic;
    }

    public String getName() {
        return name;
    }

    public String getAudio() {
        return audio;
    }

    public String getPage_url() {
        return page_url;
    }

    String page_url;
    String id;
    String writer;
}
