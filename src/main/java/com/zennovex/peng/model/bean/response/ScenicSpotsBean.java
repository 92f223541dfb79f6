/*
 * Describes one scenic spot: identity, text, image ids, coordinates and audio count as plain
 * fields, plus two child lists (broadcast points and floors) and two flags. The list getters
 * create an empty ArrayList on first call when the field is null, and the list setters ignore
 * null. Together these mean that once a getter has run, callers always receive a non-null list
 * they can iterate or add to directly. can_listen starts at -1 and isLocked at false until set.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScenicSpotsBean implements Serializable {


    /**
     * id : 11
     * name : 天堂观景区
     * intro : 天堂山风景区位于安徽省石台县境内，长江之畔，九华山之南，丰乐河北岸。距池州30公里，是池州市集中央级的国家级风景名胜区为一体的综合旅游区。天堂伴大自然而生，云雾缠绕，景色奇幻，观赏性极高。
     * thumbnail_id : 6344
     * pic_id : 6344
     * sequence : 2
     * pid : 11
     * type : Image
     * total_audio_count:1
     * pics : 6344,6345,6346,6347
     * lng : 117.54671
     * index this scenic_spot's index in the scenic has scenic_spots yet.
     * lat : 30.20661
     * icon_url： 景点icon
     * can_listen: 1表示可以播放，2表示不能播放，但是音频文件已经存在于本地，3表示不能播放，音频文件却不存在
     * isLocked: 当前景点是收费景点时，用户如果已经付费，此参数为false，否则为true
     */

    private int id;
    private String name;
    private String intro;
    private String thumbnail_id;
    private String pic_id;
    private String sequence;
    private String pid;
    private String type;
    private String pics;
    /**
     * Coordinates are doubles, unlike the id-like fields kept as String; an unset coordinate reads
     * as 0.0.
     */
    private double lng;
    private double lat;
    private String icon_url;
    /**
     * Nothing in this class assigns index except setIndex, so it stays 0 until a caller sets it.
     */
    private int index;
    private int total_audio_count;
    private List<BroadCastPointBean> broadcast_points;//景点音频页，返回景点下的播放点
    private List<FloorBean> inside_scenic;//返回楼层列表
    private int inside_type;//是否有楼层功能，0为没有，1为有
    /**
     * -1 lies outside the values 1, 2 and 3 described above, so a reader can tell an unset
     * playback state from a set one.
     */
    private int can_listen = -1;
    private boolean isLocked = false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getThumbnail_id() {
        return thumbnail_id;
    }

    public String getPic_id() {
        return pic_id;
    }

    public String getSequence() {
        return sequence;
    }

    public String getPid() {
        return pid;
    }

    public String getType() {
        return type;
    }

    public String getPics() {
        return pics;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public int getTotal_audio_count() {
        return total_audio_count;
    }

    public List<FloorBean> getInside_scenic() {
        // Lazily replaces a null list with an empty one and keeps it in the field, so additions
        // made through the returned list persist in this bean.
        if (inside_scenic == null) {
            inside_scenic = new ArrayList<>();
        }
        return inside_scenic;
    }

    public int getInside_type() {
        return inside_type;
    }

    public void setTotal_audio_count(int total_audio_count) {
        this.total_audio_count = total_audio_count;
    }

    public List<BroadCastPointBean> getBroadcast_points() {
        // Same lazy creation as getInside_scenic: a null field becomes a stored empty list on the
        // first call.
        if (broadcast_points == null) {
            broadcast_points = new ArrayList<>();
        }
        return broadcast_points;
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

    public void setThumbnail_id(String thumbnail_id) {
        this.thumbnail_id = thumbnail_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBroadcast_points(List<BroadCastPointBean> broadcast_points) {
        // A null argument is ignored rather than clearing the list, so the previous list, or the
        // lazily created empty one, stays in place.
        if (broadcast_points != null) {
            this.broadcast_points = broadcast_points;
        }
    }

    public void setInside_scenic(List<FloorBean> inside_scenic) {
        // Like setBroadcast_points, a null argument leaves the current floor list untouched.
        if (inside_scenic != null) {
            this.inside_scenic = inside_scenic;
        }
    }

    public void setInside_type(int inside_type) {
        this.inside_type = inside_type;
    }

    public int getCan_listen() {
        return can_listen;
    }

    public void setCan_listen(int can_listen) {
        this.can_listen = can_listen;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
