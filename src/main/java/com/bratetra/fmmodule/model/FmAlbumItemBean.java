/*
 * Carries one album as read from the server: the fields a list row needs and, when filled from the
 * detail reply, the audio list, the culture package audios, three editor lists, share data and the
 * vote entry. Every field is read-only through getters, so the bean is only ever filled by
 * parsing. The list getters return the stored lists themselves, so a caller that changes one
 * changes the bean too.
 */
package com.bratetra.fmmodule.model;

import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;
import java.util.List;

/**
 * One FM album: a list entry (title, cover, play count, authors) and, from FmAlbum/detail, also
 * its audios, brief, country, culture package, share and vote info. Lists the server leaves out
 * are null.
 */
public class FmAlbumItemBean implements Serializable {
    private int id;
    private String title;
    /**
     * URL-encoded; the detail screen decodes it.
     */
    private String brief;
    /**
     * Kept as text and shown as the server formats it; no number parsing happens here.
     */
    private String clicks;
    /**
     * Stays 0 when the reply leaves it out.
     */
    private int country_id;
    private String country_name;
    private List<ImgsItem> imgs;
    /**
     * Three editor lists, kept apart just as the reply sends them; each one may be null.
     */
    private List<EditorItemBean> editors;
    private List<EditorItemBean> editors_script;
    private List<EditorItemBean> editors_voice;
    private List<FmAudioItemBean> audios;
    /**
     * Holds audios of the same bean type as audios, in a second list of their own.
     */
    private List<FmAudioItemBean> culture_package;
    private ShareInfoAll share_info;
    private VoteInfoBean vote_info;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getClicks() {
        return clicks;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public List<ImgsItem> getImgs() {
        return imgs;
    }

    public List<EditorItemBean> getEditors() {
        return editors;
    }

    public List<EditorItemBean> getEditors_script() {
        return editors_script;
    }

    public List<EditorItemBean> getEditors_voice() {
        return editors_voice;
    }

    public List<FmAudioItemBean> getAudios() {
        return audios;
    }

    public List<FmAudioItemBean> getCulture_package() {
        return culture_package;
    }

    public ShareInfoAll getShare_info() {
        return share_info;
    }

    public VoteInfoBean getVote_info() {
        return vote_info;
    }

    /**
     * A non-static inner class, so each instance belongs to an album bean; it holds a single image
     * url.
     */
    public class ImgsItem implements Serializable {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
