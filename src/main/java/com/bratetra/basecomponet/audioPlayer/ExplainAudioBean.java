/*
 * Holds one narration audio entry: its text, icon and audio URLs, location ids, a type code, the
 * playback position and duration, and the ids of the item played before it. It passes between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR calls that constructor, so the two must change together.
 * timeStamp is the only instance field left out of the parcel and comes back as 0.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 解说的item
 */
public class ExplainAudioBean implements Parcelable{
    private String name;
    private String intro;
    private String iconUrl;
    private String audioUrl;
    private int broadcastId;
    private int spotId;
    private int countryId;
    private int parentId;
    private String scenicName;
    private int buildingId;
    /**
     * Static type codes, shared by all instances and never parcelled; each bean's own value lives
     * in the type field.
     */
    public static int FM_TYPE=9999;
    public  static  int SCENIC_TYPE=8888;
    private int type;
    private int position;//当前的进度
    private int duration;//总的时常
    private boolean autoNext=false;
    /**
     * The preAudio ids start at 0 and change only through their setters or the parcel, so a bean
     * built by the public constructor has no previous item recorded.
     */
    private int preAudioParentId=0;
    private int preAudioBuildingId=0;
    private int preAudioSpotId=0;
    private int preAudioBroadcastId=0;
    /**
     * This field is package-private and never written to the parcel, so an unparcelled copy has
     * timeStamp 0.
     */
    long  timeStamp;
    /**
     * These start as empty strings rather than null. scenic_name is parcelled separately from
     * scenicName; the two are independent fields.
     */
    String is_museum_online="";
    String  scenic_name="";

    boolean fromGuider=false;

    /**
     * Each read must match the type and slot of its write in writeToParcel, because one
     * out-of-step read shifts every later field. Booleans travel as a single byte, where non-zero
     * means true.
     */
    protected ExplainAudioBean(Parcel in) {
        name = in.readString();
        intro = in.readString();
        iconUrl = in.readString();
        audioUrl = in.readString();
        broadcastId = in.readInt();
        spotId = in.readInt();
        countryId = in.readInt();
        parentId = in.readInt();
        scenicName = in.readString();
        buildingId = in.readInt();
        type = in.readInt();
        position = in.readInt();
        duration = in.readInt();
        autoNext = in.readByte() != 0;
        preAudioParentId = in.readInt();
        preAudioBuildingId = in.readInt();
        preAudioSpotId = in.readInt();
        preAudioBroadcastId = in.readInt();
        is_museum_online = in.readString();
        scenic_name = in.readString();
        fromGuider = in.readByte() != 0;
    }

    /**
     * Fields not taken here keep their defaults: countryId, parentId, position, duration and the
     * preAudio ids are 0, scenicName is null, autoNext and fromGuider are false, and the two
     * underscore strings are empty. The buildId parameter fills buildingId.
     */
    public ExplainAudioBean(String name, String intro, String iconUrl, String audioUrl, int broadcastId, int spotId,int buildId,int type) {
        this.name = name;
        this.intro = intro;
        this.iconUrl = iconUrl;
        this.audioUrl = audioUrl;
        this.broadcastId = broadcastId;
        this.spotId = spotId;
        this.buildingId=buildId;
        this.type=type;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isFromGuider() {
        return fromGuider;
    }

    public void setFromGuider(boolean fromGuider) {
        this.fromGuider = fromGuider;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public String getIs_museum_online() {
        return is_museum_online;
    }

    public void setIs_museum_online(String is_museum_online) {
        this.is_museum_online = is_museum_online;
    }

    public boolean getAutoNext() {
        return autoNext;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPreAudioParentId() {
        return preAudioParentId;
    }

    public void setPreAudioParentId(int preAudioParentId) {
        this.preAudioParentId = preAudioParentId;
    }

    public int getPreAudioBroadcastId() {
        return preAudioBroadcastId;
    }

    public void setPreAudioBroadcastId(int preAudioBroadcastId) {
        this.preAudioBroadcastId = preAudioBroadcastId;
    }

    public int getPreAudioBuildingId() {
        return preAudioBuildingId;
    }

    public void setPreAudioBuildingId(int preAudioBuildingId) {
        this.preAudioBuildingId = preAudioBuildingId;
    }

    public int getPreAudioSpotId() {
        return preAudioSpotId;
    }

    public void setPreAudioSpotId(int preAudioSpotId) {
        this.preAudioSpotId = preAudioSpotId;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSpotId(int spotId) {
        this.spotId = spotId;
    }

    public int getDuration() {
        // This getter never returns 0: a duration of 0 reads as 1, while the stored field and the
        // parcel keep 0. For example, a fresh bean reports 1, and after setDuration(300) it
        // reports 300.
        if (duration==0){
            return  1;
        }
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getIconUrl() {
        // A null URL is returned as an empty string, so this getter never returns null.
        return iconUrl==null?"":iconUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getBroadcastId() {
        return broadcastId;
    }

    public int getSpotId() {
        return spotId;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Rebuilds beans through the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<ExplainAudioBean> CREATOR = new Creator<ExplainAudioBean>() {
        @Override
        public ExplainAudioBean createFromParcel(Parcel in) {
            return new ExplainAudioBean(in);
        }

        @Override
        public ExplainAudioBean[] newArray(int size) {
            return new ExplainAudioBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(iconUrl);
        dest.writeString(audioUrl);
        dest.writeInt(broadcastId);
        dest.writeInt(spotId);
        dest.writeInt(countryId);
        dest.writeInt(parentId);
        dest.writeString(scenicName);
        dest.writeInt(buildingId);
        dest.writeInt(type);
        dest.writeInt(position);
        dest.writeInt(duration);
        dest.writeByte((byte) (autoNext ? 1 : 0));
        dest.writeInt(preAudioParentId);
        dest.writeInt(preAudioBuildingId);
        dest.writeInt(preAudioSpotId);
        dest.writeInt(preAudioBroadcastId);
        dest.writeString(is_museum_online);
        dest.writeString(scenic_name);
        dest.writeByte((byte) (fromGuider ? 1 : 0));
    }
}
