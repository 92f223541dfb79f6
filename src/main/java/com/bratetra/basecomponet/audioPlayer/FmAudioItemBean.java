/*
 * Models one audio entry together with the data that arrives with it: tags and categories, album,
 * sibling and related audios, editors, images, comment and scenic lists, and share info.
 * album_info, audios and relative_list hold further FmAudioItemBean objects, so parcelling
 * recurses through CREATOR. The Parcel constructor must read fields in the order writeToParcel
 * writes them. Two getters derive values: getId falls back to audio_id, and getAlbum_id falls back
 * to the first album_info entry.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.common.base.BaseEntity;
import com.bratetra.basecomponet.common.bean.frommodule.ScenicBean;
import com.bratetra.basecomponet.umeng.ShareInfoAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FmAudioItemBean extends BaseEntity {

    /**
     * The lists start empty, so a bean from the no-argument constructor returns non-null lists
     * until a setter stores null. Unparcelling can still yield null for the three typed bean
     * lists.
     */
    public List<AudioTag> tags = new ArrayList<>();
    public List<AudioCate> cates = new ArrayList<>();
    private int id;
    private int idx;
    private int album_id;
    private int audio_id;
    private String title;
    private String brief;
    private String audio_url;
    private int country_id;
    private String country_name;
    /**
     * Counts such as clicks, upvote_cnt and comment_cnt, and duration too, are held as strings and
     * are passed through as given, never parsed here.
     */
    private String clicks;
    private String duration;
    private float audio_size;
    /**
     * Download status and progress are parcelled with the bean, so a copy sent through a parcel
     * keeps the values it had when written.
     */
    private int downloadStatus;
    private float downloadProcess;
    private int is_upvote;
    private String upvote_cnt;
    private String comment_cnt;
    /**
     * comment_list, scenic_list and share_info travel through the parcel by Java serialization
     * rather than field by field.
     */
    private Comment_list comment_list;
    private int is_favorite;
    private Scenic_list scenic_list;
    private String city_name;
    /**
     * cate and cates share a type but are separate lists, parcelled in separate slots.
     */
    public List<AudioCate> cate = new ArrayList<>();
    public List<FmAudioItemBean> album_info = new ArrayList<>();
    public List<FmAudioItemBean> audios = new ArrayList<>();
    private ShareInfoAll share_info;
    public List<EditorItemBean> editors_script = new ArrayList<>();
    public List<EditorItemBean> editors_voice = new ArrayList<>();
    public List<FmAudioItemBean> relative_list = new ArrayList<>();
    public List<ImgsItem> imgs = new ArrayList<>();

    /**
     * Package-private; it is parcelled in the last slot on both sides.
     */
    int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public float getDownloadProcess() {
        return downloadProcess;
    }

    public void setDownloadProcess(float downloadProcess) {
        this.downloadProcess = downloadProcess;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public FmAudioItemBean() {
    }

    /**
     * The lists created here replace the ones from the field initializers. readList appends the
     * parcelled items into them. createTypedArrayList builds each nested bean through CREATOR and
     * returns null when a null list was written.
     */
    protected FmAudioItemBean(Parcel in) {
        id = in.readInt();
        idx = in.readInt();
        album_id = in.readInt();
        audio_id = in.readInt();
        title = in.readString();
        brief = in.readString();
        audio_url = in.readString();
        country_id = in.readInt();
        country_name = in.readString();
        clicks = in.readString();
        duration = in.readString();
        audio_size = in.readFloat();
        downloadStatus = in.readInt();
        downloadProcess = in.readFloat();
        is_upvote = in.readInt();
        upvote_cnt = in.readString();
        comment_cnt = in.readString();
        // readSerializable deserializes a fresh object, so the receiver gets its own instance, not
        // the sender's.
        comment_list = (Comment_list) in.readSerializable();
        is_favorite = in.readInt();
        scenic_list = (Scenic_list) in.readSerializable();
        city_name = in.readString();
        tags = new ArrayList<>();
        in.readList(tags, AudioTag.class.getClassLoader());
        cates = new ArrayList<>();
        in.readList(cates, AudioCate.class.getClassLoader());
        cate = new ArrayList<>();
        in.readList(cate, AudioCate.class.getClassLoader());
        // album_info, audios and relative_list recurse: each element runs this same constructor in
        // turn.
        album_info = in.createTypedArrayList(FmAudioItemBean.CREATOR);
        audios = in.createTypedArrayList(FmAudioItemBean.CREATOR);
        share_info = (ShareInfoAll) in.readSerializable();
        editors_script = new ArrayList<>();
        in.readList(editors_script, EditorItemBean.class.getClassLoader());
        editors_voice = new ArrayList<>();
        in.readList(editors_voice, EditorItemBean.class.getClassLoader());
        relative_list = in.createTypedArrayList(FmAudioItemBean.CREATOR);
        imgs = new ArrayList<>();
        in.readList(imgs, ImgsItem.class.getClassLoader());
        // is_collect is read last, matching its final write.
        is_collect = in.readInt();
    }

    public List<AudioCate> getCate() {
        return cate;
    }

    public void setCate(List<AudioCate> cate) {
        this.cate = cate;
    }

    public float getAudio_size() {
        return audio_size;
    }

    public void setAudio_size(float audio_size) {
        this.audio_size = audio_size;
    }

    public ShareInfoAll getShareInfo() {
        return share_info;
    }


    public List<FmAudioItemBean> getAudios() {
        return audios;
    }

    public void setAudios(List<FmAudioItemBean> audios) {
        this.audios = audios;
    }

    public List<FmAudioItemBean> getAlbum_info() {
        return album_info;
    }

    public List<AudioTag> getTags() {
        return tags;
    }

    public void setTags(List<AudioTag> tags) {
        this.tags = tags;
    }

    public List<AudioCate> getCates() {
        return cates;
    }

    public void setCates(List<AudioCate> cates) {
        this.cates = cates;
    }

    public List<EditorItemBean> getEditors_script() {
        return editors_script;
    }

    public void setEditors_script(List<EditorItemBean> editors_script) {
        this.editors_script = editors_script;
    }

    public List<EditorItemBean> getEditors_voice() {
        return editors_voice;
    }

    public void setEditors_voice(List<EditorItemBean> editors_voice) {
        this.editors_voice = editors_voice;
    }

    public void setAlbum_info(List<FmAudioItemBean> album_info) {
        this.album_info = album_info;
    }

    public List<FmAudioItemBean> getRelative_list() {
        return relative_list;
    }

    public void setRelative_list(List<FmAudioItemBean> relative_list) {
        this.relative_list = relative_list;
    }

    public int getAlbum_id() {
        // When the bean's own id is below 1, the first album_info entry's id is used; for example,
        // album_id 0 with album_info[0] holding 42 returns 42. That entry may fall back again in
        // turn. With no entries, the raw value, possibly 0 or negative, is returned.
        if (album_id < 1 && album_info != null && album_info.size() > 0) {
            return album_info.get(0).getAlbum_id();
        }
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public List<ImgsItem> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsItem> imgs) {
        this.imgs = imgs;
    }

    public int getId() {
        // Returns id when it is positive, else audio_id; for example, id 0 and audio_id 17 give
        // 17. writeToParcel stores the raw id, so the fallback is recomputed after unparcelling.
        return id > 0 ? id : audio_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    /**
     * Returns the raw string with no default applied, so it may be null or empty.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIs_upvote() {
        return is_upvote;
    }

    public void setIs_upvote(int is_upvote) {
        this.is_upvote = is_upvote;
    }

    public String getUpvote_cnt() {
        return upvote_cnt;
    }

    public void setUpvote_cnt(String upvote_cnt) {
        this.upvote_cnt = upvote_cnt;
    }

    public String getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(String comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Comment_list getComment_list() {
        return comment_list;
    }

    public void setComment_list(Comment_list comment_list) {
        this.comment_list = comment_list;
    }

    public Scenic_list getScenic_list() {
        return scenic_list;
    }

    public void setScenic_list(Scenic_list scenic_list) {
        this.scenic_list = scenic_list;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Used both for top-level beans and for the nested bean lists read by createTypedArrayList.
     */
    public static final Parcelable.Creator<FmAudioItemBean> CREATOR = new Parcelable.Creator<FmAudioItemBean>() {
        @Override
        public FmAudioItemBean createFromParcel(Parcel in) {
            return new FmAudioItemBean(in);
        }

        @Override
        public FmAudioItemBean[] newArray(int size) {
            return new FmAudioItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed bean lists use writeTypedList, so each element writes itself through this
        // method; the other lists use writeList, which writes each element as a generic Parcel
        // value.
        dest.writeInt(id);
        dest.writeInt(idx);
        dest.writeInt(album_id);
        dest.writeInt(audio_id);
        dest.writeString(title);
        dest.writeString(brief);
        dest.writeString(audio_url);
        dest.writeInt(country_id);
        dest.writeString(country_name);
        dest.writeString(clicks);
        dest.writeString(duration);
        dest.writeFloat(audio_size);
        dest.writeInt(downloadStatus);
        dest.writeFloat(downloadProcess);
        dest.writeInt(is_upvote);
        dest.writeString(upvote_cnt);
        dest.writeString(comment_cnt);
        // comment_list, scenic_list and share_info must stay in these slots, because the
        // constructor reads them back with readSerializable in the same positions.
        dest.writeSerializable(comment_list);
        dest.writeInt(is_favorite);
        dest.writeSerializable(scenic_list);
        dest.writeString(city_name);
        dest.writeList(tags);
        dest.writeList(cates);
        dest.writeList(cate);
        dest.writeTypedList(album_info);
        dest.writeTypedList(audios);
        dest.writeSerializable(share_info);
        dest.writeList(editors_script);
        dest.writeList(editors_voice);
        dest.writeTypedList(relative_list);
        dest.writeList(imgs);
        dest.writeInt(is_collect);
    }

    /**
     * Groups the user's own comments and the hot comments, each as a Comment_list_data holding an
     * item list.
     */
    public class Comment_list implements Serializable {
        Comment_list_data my_comment_list;

        public Comment_list_data getMy_comment_list() {
            return my_comment_list;
        }

        public void setMy_comment_list(Comment_list_data my_comment_list) {
            this.my_comment_list = my_comment_list;
        }

        Comment_list_data hot_comment_list;

        public Comment_list_data getHot_comment_list() {
            return hot_comment_list;
        }

        public void setHot_comment_list(Comment_list_data hot_comment_list) {
            this.hot_comment_list = hot_comment_list;
        }
    }

    /**
     * Wraps the comment items in a list that starts empty.
     */
    public class Comment_list_data implements Serializable {
        public List<FmCommentItemBean> items = new ArrayList<>();

        public List<FmCommentItemBean> getItems() {
            return items;
        }

        public void setItems(List<FmCommentItemBean> items) {
            this.items = items;
        }
    }

    /**
     * Wraps the scenic entries in a private list that starts empty.
     */
    public class Scenic_list implements Serializable {
        private List<ScenicBean> items = new ArrayList<>();


        public List<ScenicBean> getItems() {
            return items;
        }

        public void setItems(List<ScenicBean> items) {
            this.items = items;
        }
    }

    /**
     * One tag on an audio: the owning audio id, the tag id, the tag text and a click count kept as
     * a string. It is parcelled as a Serializable element of tags.
     */
    public class AudioTag implements Serializable {

        private int audio_id;
        private int tag_id;
        private String clicks;
        private String tag;

        public int getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getClicks() {
            return clicks;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }
    }

    /**
     * One category on an audio, with its audio id, category id, name and click count as a string.
     * Instances fill both the cate and cates lists.
     */
    public class AudioCate implements Serializable {

        private int audio_id;
        private int cate_id;
        private String cate;
        private String clicks;

        public int getAudio_id() {
            return audio_id;
        }

        public void setAudio_id(int audio_id) {
            this.audio_id = audio_id;
        }

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getClicks() {
            return clicks;
        }

        public void setClicks(String clicks) {
            this.clicks = clicks;
        }
    }


    /**
     * One image, with its id, title, URL and obj_id. It is parcelled as a Serializable element of
     * imgs.
     */
    public class ImgsItem implements Serializable {

        private int id;
        private String title;
        private String img_url;
        private int obj_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getObj_id() {
            return obj_id;
        }

        public void setObj_id(int obj_id) {
            this.obj_id = obj_id;
        }
    }
}
