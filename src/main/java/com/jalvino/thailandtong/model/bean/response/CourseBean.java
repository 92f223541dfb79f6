package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import java.io.Serializable;
import java.util.List;

/**
 * 课程和它的章节
 */
public class CourseBean implements Serializable {

    private String id;
    private String title;
    private List<ChapterBean> chapter;
    private FmAudioItemBean album_info;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChapterBean> getChapter() {
        return chapter;
    }

    public void setChapter(List<ChapterBean> chapter) {
        this.chapter = chapter;
    }

    public FmAudioItemBean getAlbum_info() {
        return album_info;
    }

}
