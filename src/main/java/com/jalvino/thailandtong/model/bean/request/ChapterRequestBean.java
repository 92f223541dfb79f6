/*
 * Names one chapter by its id and album_id, both set through setters and null until set.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

/**
 * 课程章节
 */
public class ChapterRequestBean extends BaseRequestBean {

    private String id;
    private String album_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

}
