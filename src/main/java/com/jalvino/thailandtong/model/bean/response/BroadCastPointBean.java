/*
 * Serializable description of one narration point in a scenic area: name, intro, trigger radius,
 * icon and pictures, an audio list, coordinates, a number and parent ids, plus client-side state
 * such as the lock flag, nearest-point flag, playability and whether it came from a guide. The
 * list getters replace null with new empty lists, and getNumber maps null to an empty string.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.showBigPhoto.PicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BroadCastPointBean implements Serializable {
    private int id;
    private String name;
    private String intro;
    private float radius;
    private String icon_url;
    private int scenic_spot_id;
    private int scenic_id;
    private String create_time;
    private String update_time;
    private String version_id;
    private String language;
    private String status;//状态 normal 正常 hidden隐藏 deleted 已删除
    private String audio_time;
    private List<PicBean> pics;
    private String sort;
    private List<AudioBean> audios;
    private String pic_url;
    private boolean isLock;
    private boolean isMustLis;//该点是否是最近距离的景点

    private double lat;
    private double lng;
    private String number;


    private String audio_id;//语音id
    String scenic_name;//景区名称

    /**
     * Starts as "" rather than null, so callers can compare it without a null check unless a null
     * value is later set.
     */
    String is_museum_online="";//景区是否有人在线 1为在线


    /**
     * Reads code, which is declared further down; Java allows a field to be used before its
     * declaration within the class body.
     */
    public String getCode() {
        return code;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
    }

    private int can_listen=-1;//是否可以播放  -1默认值

    public int getCan_listen() {
        return can_listen;
    }

    public void setCan_listen(int can_listen) {
        this.can_listen = can_listen;
    }

    public String getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getNumber() {
        // Returns "" for a null number without storing it, unlike getPics and getAudios, which
        // keep the list they create.
        if(number==null){
            return "";
        }
        return number;
    }

    String code;

    private int process;//日记完成度

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public float getRadius() {
        return radius;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getScenic_spot_id() {
        return scenic_spot_id;
    }

    public int getScenic_id() {
        return scenic_id;
    }

    public String getAudio_time() {
        return audio_time;
    }

    public List<PicBean> getPics() {
        // Creates and stores a new list on a null, so items a caller adds to the returned list
        // stay in this bean.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        return pics;
    }

    public List<AudioBean> getAudios() {
        // Same pattern as getPics: the created empty list is stored, so later calls return that
        // same list.
        if (audios == null) {
            audios = new ArrayList<>();
        }
        return audios;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }


    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setScenic_spot_id(int scenic_spot_id) {
        this.scenic_spot_id = scenic_spot_id;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }


    /**
     * Accepts null, which getPics then turns into a new empty list on the next read.
     */
    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    public void setAudios(List<AudioBean> audios) {
        // Ignores null, so a list once set cannot be cleared by passing null; passing an empty
        // list clears it.
        if (audios != null) {
            this.audios = audios;
        }
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * 设置是否锁定
     */
    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isMustLis() {
        return isMustLis;
    }

    public void setMustLis(boolean mustLis) {
        isMustLis = mustLis;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    @Override
    public String toString() {
        // Covers the server fields but omits lat, lng, number, audio_id, scenic_name, the online
        // and can_listen values and the client-side flags. It prints pics and audios straight from
        // the fields, so it shows null where the getters would return an empty list.
        return "BroadCastPointBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", intro='" + intro + '\'' +
                ", radius='" + radius + '\'' +
                ", icon_url='" + icon_url + '\'' +
                ", scenic_spot_id='" + scenic_spot_id + '\'' +
                ", scenic_id='" + scenic_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", version_id='" + version_id + '\'' +
                ", language='" + language + '\'' +
                ", status='" + status + '\'' +
                ", audio_time='" + audio_time + '\'' +
                ", pics='" + pics + '\'' +
                ", sort='" + sort + '\'' +
                ", audios=" + audios +
                ", pic_url='" + pic_url + '\'' +
                '}';
    }
    /**
     * Defaults to false until setFromGuider is called.
     */
    boolean fromGuider=false;

    public boolean isFromGuider() {
        return fromGuider;
    }

    public void setFromGuider(boolean fromGuider) {
        this.fromGuider = fromGuider;
    }
}
