/*
 * Holds the detail of an album: id, title and brief, plus its chapters, images and the playable
 * audio items in album_info, which getAlbum_info returns as the same list object.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterDetailBean implements Serializable {
    String id;
    String title;
    String brief;
    private List<ChapterBean> chapter = new ArrayList<>();
    private List<ImageBean> imgs = new ArrayList<>();
    /**
     * Public as well as exposed by its getter, so callers can change the list directly.
     */
    public List<FmAudioItemBean> album_info = new ArrayList<>();


    public List<FmAudioItemBean> getAlbum_info() {
        return album_info;
    }



    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public List<ChapterBean> getChapter() {
        return chapter;
    }
}
