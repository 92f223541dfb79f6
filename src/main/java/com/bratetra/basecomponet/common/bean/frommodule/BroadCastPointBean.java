/*
 * Models one broadcast point of a scenic spot: its identity, text, trigger radius, coordinates,
 * and nested pictures and audios. It also holds client state for playback duration and progress,
 * plus lock and must-listen flags. The list getters create empty lists on demand so callers never
 * see null, and setAudios keeps the old list when given null. Java serialization of a whole object
 * succeeds only if the PicBean and AudioBean elements in its lists are serializable too.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import com.bratetra.basecomponet.audioPlayer.AudioBean;
import com.bratetra.basecomponet.showBigPhoto.PicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BroadCastPointBean implements Serializable {

    /**
     * id : 4848
     * name : wndncjsjr
     * intro : djddksb
     * radius : 10.0
     * icon_url :
     * scenic_spot_id : 2411
     * scenic_id : 16
     * create_time : 1519898592
     * update_time : 1535442288
     * version_id : 4c4c06dbe26d25289474f02cb98d2a98
     * language : zh-CN
     * status : 1901
     * audio_time : 0
     * pics : []
     * sort : 10000
     * audios : [{"id":5136,"name":"wndncjsjr","file_path":" ","duration":0,"file_size":0,"file_md5":"","file_url":"","scenic_id":16,"scenic_spot_id":2411,"language":"zh-CN","create_time":1519898592,"update_time":1532422145,"status":"1911","version_id":"33f7c0901d7fe82e8162432c005417a4","audio_pic_id":"","params":"","sort":10000}]
     * pic_url :
     */

    private int id;
    /**
     * Fields follow the keys in the sample above. id, the scenic ids and radius are numeric, while
     * the two times, status, sort and audio_time are kept as strings.
     */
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
    private String status;
    private String audio_time;
    private String sort;
    private int duration;//总时长
    private int process;//当前进度
    /**
     * Not among the sample's keys; each defaults to 0.0 until its setter runs.
     */
    private double lat;
    private double lng;
    /**
     * Read through getNumber, which turns null into an empty string.
     */
    private String number;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Null becomes "", so callers can show or compare the result without a null check.
     */
    public String getNumber() {
        if (number==null)
            return "";
        else
            return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Both lists may start null; getPics and getAudios replace null with a stored empty list the
     * first time they are read.
     */
    private List<PicBean> pics;
    private List<AudioBean> audios;
    private String pic_url;
    /**
     * Client-side flags that default to false, accessed through isLock/setIsLock and
     * isMustLis/setMustLis.
     */
    private boolean isLock;
    private boolean isMustLis;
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

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVersion_id() {
        return version_id;
    }

    public String getLanguage() {
        return language;
    }

    public String getStatus() {
        return status;
    }

    public String getAudio_time() {
        return audio_time;
    }

    /**
     * Stores the new list in the field, so items added to the returned list stay on this bean.
     */
    public List<PicBean> getPics() {
        if (pics == null) {
            pics = new ArrayList<>();
        }
        return pics;
    }

    public String getSort() {
        return sort;
    }

    /**
     * Creates the list on demand in the same way as getPics.
     */
    public List<AudioBean> getAudios() {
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

    public void setRadius(float radius) {
        this.radius = radius;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAudio_time(String audio_time) {
        this.audio_time = audio_time;
    }

    /**
     * Accepts null; the next getPics call then installs an empty list.
     */
    public void setPics(List<PicBean> pics) {
        this.pics = pics;
    }

    public void setSort(String sort) {

        this.sort = sort;
    }

    /**
     * A null argument is ignored and the current list is kept, so audios set earlier cannot be
     * cleared this way.
     */
    public void setAudios(List<AudioBean> audios) {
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

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isMustLis() {
        return isMustLis;
    }

    public void setMustLis(boolean isMustLis) {
        this.isMustLis = isMustLis;
    }

    /**
     * Omits lat, lng, duration, process, number, isLock and isMustLis. Every value except id and
     * audios is wrapped in quotes, and both lists are read from the fields directly, so a list
     * that was never created prints as null rather than [].
     */
    @Override
    public String toString() {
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
}
