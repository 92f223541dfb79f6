/*
 * Course with its chapter list and the album it belongs to. id, title and chapter can be set
 * locally, but album_info comes only from data.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 课程和它的章节
 */
public class CourseBean implements Serializable {

    private String id;
    private String title;
    private List<ChapterBean> chapter;
    /**
     * Has no setter, so it stays null on a bean built with setters alone.
     */
    private AlbumInfo album_info;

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

    public AlbumInfo getAlbum_info() {
        return album_info;
    }

    /**
     * 课程所属的专辑；章节详情页用它的 id（字符串）打开
     */
    public static class AlbumInfo implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }

}
